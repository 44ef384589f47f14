// Stand-in for the Baidu map SDK's SearchResult (not served by any registry here): the outcome of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        KEY_ERROR,
        NETWORK_ERROR,
        NETWORK_TIME_OUT
    }
}
