// Stand-in for PdfiumAndroid's PdfDocument (not served by any registry here; the real one wraps native pdfium):
// only the document information (Meta) and outline entries (Bookmark) that PDFView hands out.
package com.shockwave.pdfium;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub the outer class holds no document at all, unlike PdfiumAndroid's, which keeps the
 * native document and page handles that PdfiumCore uses; only Meta and Bookmark carry data.
 */
public class PdfDocument {

    public static class Meta {
        String title;
        String author;
        String subject;
        String keywords;
        String creator;
        String producer;
        String creationDate;
        String modDate;

        public Meta(String title, String author, String subject, String keywords, String creator, String producer,
                    String creationDate, String modDate) {
            this.title = title;
            this.author = author;
            this.subject = subject;
            this.keywords = keywords;
            this.creator = creator;
            this.producer = producer;
            this.creationDate = creationDate;
            this.modDate = modDate;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getSubject() {
            return subject;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getCreator() {
            return creator;
        }

        public String getProducer() {
            return producer;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getModDate() {
            return modDate;
        }
    }

    public static class Bookmark {
        private final List<Bookmark> children = new ArrayList<Bookmark>();
        String title;
        long pageIdx;

        public Bookmark(String title, long pageIdx) {
            this.title = title;
            this.pageIdx = pageIdx;
        }

        public List<Bookmark> getChildren() {
            return children;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public String getTitle() {
            return title;
        }

        public long getPageIdx() {
            return pageIdx;
        }
    }
}
