/*
 * Connects the views of the AddboatActivity screen to the activity's fields, sends their clicks to
 * one handler, and later removes that wiring. bind looks up each required view by resource id
 * through the Finder, casts it to the type of the field it fills, and stores it on the target. For
 * tappable views it also attaches a debouncing click listener that calls target.onViewClicked, and
 * it records the view in an InnerUnbinder. bind returns that unbinder. Calling its unbind once
 * nulls each field bind set and removes each listener bind attached. The layout must already be
 * present in source when bind runs, and each unbinder can be cleared only once.
 */
package com.example.chemicaltransportation.controller.newframework.modules.change;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;

/**
 * Fields are written directly on the target, so every bound field in AddboatActivity must be
 * reachable from this package. The bound on T lets the same binder also serve a subclass of
 * AddboatActivity.
 */
public class AddboatActivity$$ViewBinder<T extends com.example.chemicaltransportation.controller.newframework.modules.change.AddboatActivity> implements ViewBinder<T> {
    @SuppressWarnings("unchecked")
	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be recorded on
        // it as soon as it is bound. Going through createUnbinder lets a subclass binder supply
        // its own InnerUnbinder.
        AddboatActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        // A single local is reassigned for every lookup. Because it changes, the listeners cannot
        // capture it; each one is handed the clicked view as its argument instead.
        View view;
        // findRequiredView fails with an error when the id is not found in source. The quoted
        // description is used only to name the field in that error message.
        view = finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'");
        // castView's result type is inferred from the field being assigned. If the layout declares
        // a different widget class for this id, bind fails here with an error naming the field,
        // rather than later on first use.
        target.headTitle = finder.castView(view, R.id.headTitle, "field 'headTitle'");
        view = finder.findRequiredView(source, R.id.nameText, "field 'nameText'");
        target.nameText = finder.castView(view, R.id.nameText, "field 'nameText'");
        // This view is bound like the other display fields. No listener is attached and nothing is
        // recorded on the unbinder, so unbind only has to null the field.
        view = finder.findRequiredView(source, R.id.mmsi, "field 'mmsi'");
        target.mmsi = finder.castView(view, R.id.mmsi, "field 'mmsi'");
        view = finder.findRequiredView(source, R.id.txtType, "field 'txtType'");
        target.txtType = finder.castView(view, R.id.txtType, "field 'txtType'");
        // The description names both the field and onViewClicked because this one view serves both
        // purposes. A missing id therefore reports both uses in the error.
        view = finder.findRequiredView(source, R.id.typeLinearLayout, "field 'typeLinearLayout' and method 'onViewClicked'");
        target.typeLinearLayout = finder.castView(view, R.id.typeLinearLayout, "field 'typeLinearLayout'");
        // The unbinder keeps its own reference because unbind nulls target.typeLinearLayout before
        // it removes the listener, and it still needs the view at that point.
        unbinder.typeLinearLayoutView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been re-enabled on the next main-thread pass. For example, a fast double tap on this
        // row produces a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to this same method, so onViewClicked has to tell
                // sources apart, for example by p0.getId(). Here p0 is the view that was tapped,
                // typeLinearLayout.
                target.onViewClicked(p0);
            }
        });
        // txtArea is a display field only; taps on the area row arrive through the container bound
        // next.
        view = finder.findRequiredView(source, R.id.txtArea, "field 'txtArea'");
        target.txtArea = finder.castView(view, R.id.txtArea, "field 'txtArea'");
        // Bound the same way as the type row: the container becomes both a field and a click
        // source, and onViewClicked receives the container itself.
        view = finder.findRequiredView(source, R.id.areaLinearLayout, "field 'areaLinearLayout' and method 'onViewClicked'");
        target.areaLinearLayout = finder.castView(view, R.id.areaLinearLayout, "field 'areaLinearLayout'");
        // Recorded so that unbind can remove this listener after target.areaLinearLayout has been
        // set to null.
        unbinder.areaLinearLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here through waterLinearLayout, each text view and its container is bound as a
        // field only, with no listener. Changing these fields never affects the unbinder.
        view = finder.findRequiredView(source, R.id.deadweightText, "field 'deadweightText'");
        target.deadweightText = finder.castView(view, R.id.deadweightText, "field 'deadweightText'");
        // Although this is a row container like the clickable ones, it gets no listener, so taps
        // on it do not reach onViewClicked.
        view = finder.findRequiredView(source, R.id.rateLinearLayout, "field 'rateLinearLayout'");
        target.rateLinearLayout = finder.castView(view, R.id.rateLinearLayout, "field 'rateLinearLayout'");
        view = finder.findRequiredView(source, R.id.longText, "field 'longText'");
        target.longText = finder.castView(view, R.id.longText, "field 'longText'");
        view = finder.findRequiredView(source, R.id.longLinearLayout, "field 'longLinearLayout'");
        target.longLinearLayout = finder.castView(view, R.id.longLinearLayout, "field 'longLinearLayout'");
        // meterText and its container follow the same display-only pattern as the length row
        // above.
        view = finder.findRequiredView(source, R.id.meterText, "field 'meterText'");
        target.meterText = finder.castView(view, R.id.meterText, "field 'meterText'");
        view = finder.findRequiredView(source, R.id.meterLinearLayout, "field 'meterLinearLayout'");
        target.meterLinearLayout = finder.castView(view, R.id.meterLinearLayout, "field 'meterLinearLayout'");
        // The last display-only pair before the check row. Nothing is recorded on the unbinder for
        // these views.
        view = finder.findRequiredView(source, R.id.waterText, "field 'waterText'");
        target.waterText = finder.castView(view, R.id.waterText, "field 'waterText'");
        view = finder.findRequiredView(source, R.id.waterLinearLayout, "field 'waterLinearLayout'");
        target.waterLinearLayout = finder.castView(view, R.id.waterLinearLayout, "field 'waterLinearLayout'");
        // txtCheck itself gets no listener. Only its row container, bound next, reports clicks.
        view = finder.findRequiredView(source, R.id.txtCheck, "field 'txtCheck'");
        target.txtCheck = finder.castView(view, R.id.txtCheck, "field 'txtCheck'");
        // Because the listener sits on the container, onViewClicked sees the id of
        // checkLinearLayout rather than txtCheck for taps on this row.
        view = finder.findRequiredView(source, R.id.checkLinearLayout, "field 'checkLinearLayout' and method 'onViewClicked'");
        target.checkLinearLayout = finder.castView(view, R.id.checkLinearLayout, "field 'checkLinearLayout'");
        unbinder.checkLinearLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Here the text view itself is the click source, so p0 in onViewClicked is txtUpPic.
        view = finder.findRequiredView(source, R.id.txtUpPic, "field 'txtUpPic' and method 'onViewClicked'");
        target.txtUpPic = finder.castView(view, R.id.txtUpPic, "field 'txtUpPic'");
        unbinder.txtUpPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as txtUpPic. The two views share the handler and are told apart only by
        // their ids.
        view = finder.findRequiredView(source, R.id.txtUpPic2, "field 'txtUpPic2' and method 'onViewClicked'");
        target.txtUpPic2 = finder.castView(view, R.id.txtUpPic2, "field 'txtUpPic2'");
        unbinder.txtUpPic2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only so the activity can reach the scroll container. It has no listener and no
        // entry on the unbinder.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        // submit goes through the same debounced path as every other tappable view, so a repeated
        // tap within the re-enable window yields only one onViewClicked call.
        view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        unbinder.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout ids use underscores (iv_1, iv_1_2). The activity fields mix forms (iv1,
        // iv_1_2), and the unbinder fields drop the underscores (iv1View, iv12View). The R.id name
        // must match the layout, while the field name must match AddboatActivity.
        view = finder.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'onViewClicked'");
        target.iv1 = finder.castView(view, R.id.iv_1, "field 'iv1'");
        unbinder.iv1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // An example of the naming: id iv_1_2 fills target.iv_1_2 and is recorded as
        // unbinder.iv12View. Renaming either field requires changing both bind and unbind.
        view = finder.findRequiredView(source, R.id.iv_1_2, "field 'iv_1_2' and method 'onViewClicked'");
        target.iv_1_2 = finder.castView(view, R.id.iv_1_2, "field 'iv_1_2'");
        unbinder.iv12View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_1_3, "field 'iv_1_3' and method 'onViewClicked'");
        target.iv_1_3 = finder.castView(view, R.id.iv_1_3, "field 'iv_1_3'");
        unbinder.iv13View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_1_4, "field 'iv_1_4' and method 'onViewClicked'");
        target.iv_1_4 = finder.castView(view, R.id.iv_1_4, "field 'iv_1_4'");
        unbinder.iv14View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_1_5, "field 'iv_1_5' and method 'onViewClicked'");
        target.iv_1_5 = finder.castView(view, R.id.iv_1_5, "field 'iv_1_5'");
        unbinder.iv15View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_1_6, "field 'iv_1_6' and method 'onViewClicked'");
        target.iv_1_6 = finder.castView(view, R.id.iv_1_6, "field 'iv_1_6'");
        unbinder.iv16View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The second group of image views repeats the first group's pattern: every view is a
        // field, a click source and an unbinder entry.
        view = finder.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'onViewClicked'");
        target.iv2 = finder.castView(view, R.id.iv_2, "field 'iv2'");
        unbinder.iv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_2_2, "field 'iv_2_2' and method 'onViewClicked'");
        target.iv_2_2 = finder.castView(view, R.id.iv_2_2, "field 'iv_2_2'");
        unbinder.iv22View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_2_3, "field 'iv_2_3' and method 'onViewClicked'");
        target.iv_2_3 = finder.castView(view, R.id.iv_2_3, "field 'iv_2_3'");
        unbinder.iv23View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_2_4, "field 'iv_2_4' and method 'onViewClicked'");
        target.iv_2_4 = finder.castView(view, R.id.iv_2_4, "field 'iv_2_4'");
        unbinder.iv24View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_2_5, "field 'iv_2_5' and method 'onViewClicked'");
        target.iv_2_5 = finder.castView(view, R.id.iv_2_5, "field 'iv_2_5'");
        unbinder.iv25View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_2_6, "field 'iv_2_6' and method 'onViewClicked'");
        target.iv_2_6 = finder.castView(view, R.id.iv_2_6, "field 'iv_2_6'");
        unbinder.iv26View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The third group, bound identically. Its taps reach onViewClicked with the iv_3 views as
        // p0.
        view = finder.findRequiredView(source, R.id.iv_3, "field 'iv3' and method 'onViewClicked'");
        target.iv3 = finder.castView(view, R.id.iv_3, "field 'iv3'");
        unbinder.iv3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_3_2, "field 'iv_3_2' and method 'onViewClicked'");
        target.iv_3_2 = finder.castView(view, R.id.iv_3_2, "field 'iv_3_2'");
        unbinder.iv32View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_3_3, "field 'iv_3_3' and method 'onViewClicked'");
        target.iv_3_3 = finder.castView(view, R.id.iv_3_3, "field 'iv_3_3'");
        unbinder.iv33View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_3_4, "field 'iv_3_4' and method 'onViewClicked'");
        target.iv_3_4 = finder.castView(view, R.id.iv_3_4, "field 'iv_3_4'");
        unbinder.iv34View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_3_5, "field 'iv_3_5' and method 'onViewClicked'");
        target.iv_3_5 = finder.castView(view, R.id.iv_3_5, "field 'iv_3_5'");
        unbinder.iv35View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_3_6, "field 'iv_3_6' and method 'onViewClicked'");
        target.iv_3_6 = finder.castView(view, R.id.iv_3_6, "field 'iv_3_6'");
        unbinder.iv36View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_4 and iv_5 stand alone with no _2 to _6 companions, so each of them adds exactly one
        // unbinder entry.
        view = finder.findRequiredView(source, R.id.iv_4, "field 'iv4' and method 'onViewClicked'");
        target.iv4 = finder.castView(view, R.id.iv_4, "field 'iv4'");
        unbinder.iv4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_5, "field 'iv5' and method 'onViewClicked'");
        target.iv5 = finder.castView(view, R.id.iv_5, "field 'iv5'");
        unbinder.iv5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The sixth group resumes the six-view pattern used by groups 1 to 3.
        view = finder.findRequiredView(source, R.id.iv_6, "field 'iv6' and method 'onViewClicked'");
        target.iv6 = finder.castView(view, R.id.iv_6, "field 'iv6'");
        unbinder.iv6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_6_2, "field 'iv_6_2' and method 'onViewClicked'");
        target.iv_6_2 = finder.castView(view, R.id.iv_6_2, "field 'iv_6_2'");
        unbinder.iv62View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_6_3, "field 'iv_6_3' and method 'onViewClicked'");
        target.iv_6_3 = finder.castView(view, R.id.iv_6_3, "field 'iv_6_3'");
        unbinder.iv63View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_6_4, "field 'iv_6_4' and method 'onViewClicked'");
        target.iv_6_4 = finder.castView(view, R.id.iv_6_4, "field 'iv_6_4'");
        unbinder.iv64View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_6_5, "field 'iv_6_5' and method 'onViewClicked'");
        target.iv_6_5 = finder.castView(view, R.id.iv_6_5, "field 'iv_6_5'");
        unbinder.iv65View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_6_6, "field 'iv_6_6' and method 'onViewClicked'");
        target.iv_6_6 = finder.castView(view, R.id.iv_6_6, "field 'iv_6_6'");
        unbinder.iv66View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The seventh group is bound the same way, with entries iv7View through iv76View on the
        // unbinder.
        view = finder.findRequiredView(source, R.id.iv_7, "field 'iv7' and method 'onViewClicked'");
        target.iv7 = finder.castView(view, R.id.iv_7, "field 'iv7'");
        unbinder.iv7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_7_2, "field 'iv_7_2' and method 'onViewClicked'");
        target.iv_7_2 = finder.castView(view, R.id.iv_7_2, "field 'iv_7_2'");
        unbinder.iv72View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_7_3, "field 'iv_7_3' and method 'onViewClicked'");
        target.iv_7_3 = finder.castView(view, R.id.iv_7_3, "field 'iv_7_3'");
        unbinder.iv73View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_7_4, "field 'iv_7_4' and method 'onViewClicked'");
        target.iv_7_4 = finder.castView(view, R.id.iv_7_4, "field 'iv_7_4'");
        unbinder.iv74View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_7_5, "field 'iv_7_5' and method 'onViewClicked'");
        target.iv_7_5 = finder.castView(view, R.id.iv_7_5, "field 'iv_7_5'");
        unbinder.iv75View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_7_6, "field 'iv_7_6' and method 'onViewClicked'");
        target.iv_7_6 = finder.castView(view, R.id.iv_7_6, "field 'iv_7_6'");
        unbinder.iv76View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This text view is tappable, so it is a click source as well as a display field.
        view = finder.findRequiredView(source, R.id.tvCreatTime, "field 'tvCreatTime' and method 'onViewClicked'");
        target.tvCreatTime = finder.castView(view, R.id.tvCreatTime, "field 'tvCreatTime'");
        unbinder.tvCreatTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // reason, progressBar and the capacity pair are display-only fields with no listener and
        // no unbinder entry.
        view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
        target.reason = finder.castView(view, R.id.reason, "field 'reason'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        // Bound as a field only, like the other text-and-container pairs above, even though it
        // sits among clickable views.
        view = finder.findRequiredView(source, R.id.capacityText, "field 'capacityText'");
        target.capacityText = finder.castView(view, R.id.capacityText, "field 'capacityText'");
        view = finder.findRequiredView(source, R.id.capacityLinearLayout, "field 'capacityLinearLayout'");
        target.capacityLinearLayout = finder.castView(view, R.id.capacityLinearLayout, "field 'capacityLinearLayout'");
        // Upload views txtUpPic3 to txtUpPic8 are bound interleaved with the display-only tvZsName
        // and tvShName. Each upload view gets its own listener and unbinder entry.
        view = finder.findRequiredView(source, R.id.txtUpPic3, "field 'txtUpPic3' and method 'onViewClicked'");
        target.txtUpPic3 = finder.castView(view, R.id.txtUpPic3, "field 'txtUpPic3'");
        unbinder.txtUpPic3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A display-only field placed between upload views; unbind simply nulls it.
        view = finder.findRequiredView(source, R.id.tvZsName, "field 'tvZsName'");
        target.tvZsName = finder.castView(view, R.id.tvZsName, "field 'tvZsName'");
        view = finder.findRequiredView(source, R.id.txtUpPic4, "field 'txtUpPic4' and method 'onViewClicked'");
        target.txtUpPic4 = finder.castView(view, R.id.txtUpPic4, "field 'txtUpPic4'");
        unbinder.txtUpPic4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txtUpPic5, "field 'txtUpPic5' and method 'onViewClicked'");
        target.txtUpPic5 = finder.castView(view, R.id.txtUpPic5, "field 'txtUpPic5'");
        unbinder.txtUpPic5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txtUpPic6, "field 'txtUpPic6' and method 'onViewClicked'");
        target.txtUpPic6 = finder.castView(view, R.id.txtUpPic6, "field 'txtUpPic6'");
        unbinder.txtUpPic6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txtUpPic7, "field 'txtUpPic7' and method 'onViewClicked'");
        target.txtUpPic7 = finder.castView(view, R.id.txtUpPic7, "field 'txtUpPic7'");
        unbinder.txtUpPic7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Also display-only, with no listener.
        view = finder.findRequiredView(source, R.id.tvShName, "field 'tvShName'");
        target.tvShName = finder.castView(view, R.id.tvShName, "field 'tvShName'");
        // The last upload view. Its tap reaches onViewClicked with p0 equal to txtUpPic8.
        view = finder.findRequiredView(source, R.id.txtUpPic8, "field 'txtUpPic8' and method 'onViewClicked'");
        target.txtUpPic8 = finder.castView(view, R.id.txtUpPic8, "field 'txtUpPic8'");
        unbinder.txtUpPic8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The eighth group of image views, the final six-view group in the layout.
        view = finder.findRequiredView(source, R.id.iv_8, "field 'iv8' and method 'onViewClicked'");
        target.iv8 = finder.castView(view, R.id.iv_8, "field 'iv8'");
        unbinder.iv8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_8_2, "field 'iv_8_2' and method 'onViewClicked'");
        target.iv_8_2 = finder.castView(view, R.id.iv_8_2, "field 'iv_8_2'");
        unbinder.iv82View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_8_3, "field 'iv_8_3' and method 'onViewClicked'");
        target.iv_8_3 = finder.castView(view, R.id.iv_8_3, "field 'iv_8_3'");
        unbinder.iv83View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_8_4, "field 'iv_8_4' and method 'onViewClicked'");
        target.iv_8_4 = finder.castView(view, R.id.iv_8_4, "field 'iv_8_4'");
        unbinder.iv84View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_8_5, "field 'iv_8_5' and method 'onViewClicked'");
        target.iv_8_5 = finder.castView(view, R.id.iv_8_5, "field 'iv_8_5'");
        unbinder.iv85View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the last binding. If any earlier required view was missing, bind stopped before
        // reaching here: no unbinder was returned, but fields and listeners bound before the
        // failure remain set.
        view = finder.findRequiredView(source, R.id.iv_8_6, "field 'iv_8_6' and method 'onViewClicked'");
        target.iv_8_6 = finder.castView(view, R.id.iv_8_6, "field 'iv_8_6'");
        unbinder.iv86View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The caller owns this unbinder and must call unbind on it once when the views are no
        // longer needed.
        return unbinder;
    }

    /**
     * A protected hook so that a subclass binder can return a subclass of InnerUnbinder that
     * clears extra fields in its own unbind(T).
     */
    protected AddboatActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        // Each call builds a fresh unbinder tied to this target. Binding the same activity twice
        // therefore yields two independent unbinders, each holding its own view references.
        return new AddboatActivity$$ViewBinder.InnerUnbinder(target);
    }

    /**
     * Holds the bound target and a reference to every view that received a listener, so that
     * unbind can undo both kinds of wiring.
     */
    protected static class InnerUnbinder<T extends com.example.chemicaltransportation.controller.newframework.modules.change.AddboatActivity> implements Unbinder {
        /**
         * Non-null from construction until a successful unbind. Null is the only marker that the
         * bindings have already been cleared.
         */
        private T target;

        /**
         * Package-visible so that bind in the enclosing class can assign it directly. There is one
         * such field for each view that got a listener, and each is filled right after that view
         * is cast.
         */
        View typeLinearLayoutView;

        View areaLinearLayoutView;

        View checkLinearLayoutView;

        View txtUpPicView;

        View txtUpPic2View;

        View submitView;

        /**
         * The first image view's entry. The remaining iv fields follow the id with its underscores
         * removed, so iv_1_2 becomes iv12View.
         */
        View iv1View;

        View iv12View;

        View iv13View;

        View iv14View;

        View iv15View;

        View iv16View;

        View iv2View;

        View iv22View;

        View iv23View;

        View iv24View;

        View iv25View;

        View iv26View;

        View iv3View;

        View iv32View;

        View iv33View;

        View iv34View;

        View iv35View;

        View iv36View;

        /**
         * The entries for the two standalone image views, which have no siblings in their groups.
         */
        View iv4View;

        View iv5View;

        View iv6View;

        View iv62View;

        View iv63View;

        View iv64View;

        View iv65View;

        View iv66View;

        View iv7View;

        View iv72View;

        View iv73View;

        View iv74View;

        View iv75View;

        View iv76View;

        /**
         * The only text view outside the upload views that needs a listener entry.
         */
        View tvCreatTimeView;

        View txtUpPic3View;

        View txtUpPic4View;

        View txtUpPic5View;

        View txtUpPic6View;

        View txtUpPic7View;

        View txtUpPic8View;

        View iv8View;

        View iv82View;

        View iv83View;

        View iv84View;

        View iv85View;

        View iv86View;

        /**
         * Stores only the target. The View fields are filled afterwards by bind, so unbind(T)
         * relies on bind having completed first.
         */
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Declared final so that the once-only guard cannot be bypassed. Subclasses extend the
         * protected unbind(T) instead.
         */
        @Override
        public final void unbind() {
            // Reads the field once, so the null check and the unbind call work on the same
            // reference.
            T target = this.target;
            // A second call, after the target has been cleared, fails immediately instead of
            // touching views that were already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Runs before target is cleared, so if it throws, the unbinder still holds its target
            // and unbind can be called again.
            unbind(target);
            // Cleared only after every field and listener has been reset, which marks this
            // unbinder as spent.
            this.target = null;
        }

        /**
         * Resets the fields in the same order bind set them. After this returns, code in
         * AddboatActivity that reads these fields gets null.
         */
        protected void unbind(T target) {
            // Nulling the field removes the activity's reference to the view. The unbinder's own
            // View fields are not nulled.
            target.headTitle = null;
            target.nameText = null;
            target.mmsi = null;
            target.txtType = null;
            // The field is nulled first, then the listener is removed through the unbinder's
            // separate reference, because target.typeLinearLayout no longer points at the view.
            target.typeLinearLayout = null;
            // Each listener captures target, so removing it breaks the link from the view back to
            // the activity through this listener.
            typeLinearLayoutView.setOnClickListener(null);
            target.txtArea = null;
            target.areaLinearLayout = null;
            areaLinearLayoutView.setOnClickListener(null);
            target.deadweightText = null;
            target.rateLinearLayout = null;
            target.longText = null;
            target.longLinearLayout = null;
            target.meterText = null;
            target.meterLinearLayout = null;
            target.waterText = null;
            target.waterLinearLayout = null;
            target.txtCheck = null;
            target.checkLinearLayout = null;
            checkLinearLayoutView.setOnClickListener(null);
            target.txtUpPic = null;
            txtUpPicView.setOnClickListener(null);
            target.txtUpPic2 = null;
            txtUpPic2View.setOnClickListener(null);
            // scrollView had no listener, so only the field is cleared.
            target.scrollView = null;
            target.submit = null;
            // Removing submit's listener means a tap that arrives after unbind no longer calls
            // onViewClicked.
            submitView.setOnClickListener(null);
            target.iv1 = null;
            iv1View.setOnClickListener(null);
            target.iv_1_2 = null;
            iv12View.setOnClickListener(null);
            target.iv_1_3 = null;
            iv13View.setOnClickListener(null);
            target.iv_1_4 = null;
            iv14View.setOnClickListener(null);
            target.iv_1_5 = null;
            iv15View.setOnClickListener(null);
            target.iv_1_6 = null;
            iv16View.setOnClickListener(null);
            target.iv2 = null;
            iv2View.setOnClickListener(null);
            target.iv_2_2 = null;
            iv22View.setOnClickListener(null);
            target.iv_2_3 = null;
            iv23View.setOnClickListener(null);
            target.iv_2_4 = null;
            iv24View.setOnClickListener(null);
            target.iv_2_5 = null;
            iv25View.setOnClickListener(null);
            target.iv_2_6 = null;
            iv26View.setOnClickListener(null);
            target.iv3 = null;
            iv3View.setOnClickListener(null);
            target.iv_3_2 = null;
            iv32View.setOnClickListener(null);
            target.iv_3_3 = null;
            iv33View.setOnClickListener(null);
            target.iv_3_4 = null;
            iv34View.setOnClickListener(null);
            target.iv_3_5 = null;
            iv35View.setOnClickListener(null);
            target.iv_3_6 = null;
            iv36View.setOnClickListener(null);
            target.iv4 = null;
            iv4View.setOnClickListener(null);
            target.iv5 = null;
            iv5View.setOnClickListener(null);
            target.iv6 = null;
            iv6View.setOnClickListener(null);
            target.iv_6_2 = null;
            iv62View.setOnClickListener(null);
            target.iv_6_3 = null;
            iv63View.setOnClickListener(null);
            target.iv_6_4 = null;
            iv64View.setOnClickListener(null);
            target.iv_6_5 = null;
            iv65View.setOnClickListener(null);
            target.iv_6_6 = null;
            iv66View.setOnClickListener(null);
            target.iv7 = null;
            iv7View.setOnClickListener(null);
            target.iv_7_2 = null;
            iv72View.setOnClickListener(null);
            target.iv_7_3 = null;
            iv73View.setOnClickListener(null);
            target.iv_7_4 = null;
            iv74View.setOnClickListener(null);
            target.iv_7_5 = null;
            iv75View.setOnClickListener(null);
            target.iv_7_6 = null;
            iv76View.setOnClickListener(null);
            // The field and listener of the tappable text view are cleared together, matching how
            // bind set them.
            target.tvCreatTime = null;
            tvCreatTimeView.setOnClickListener(null);
            // Display-only fields from the middle of the layout. There are no listeners to remove
            // here.
            target.reason = null;
            target.progressBar = null;
            target.capacityText = null;
            target.capacityLinearLayout = null;
            target.txtUpPic3 = null;
            txtUpPic3View.setOnClickListener(null);
            // tvZsName is nulled between the upload views, in the same position bind assigned it.
            target.tvZsName = null;
            target.txtUpPic4 = null;
            txtUpPic4View.setOnClickListener(null);
            target.txtUpPic5 = null;
            txtUpPic5View.setOnClickListener(null);
            target.txtUpPic6 = null;
            txtUpPic6View.setOnClickListener(null);
            target.txtUpPic7 = null;
            txtUpPic7View.setOnClickListener(null);
            target.tvShName = null;
            target.txtUpPic8 = null;
            txtUpPic8View.setOnClickListener(null);
            target.iv8 = null;
            iv8View.setOnClickListener(null);
            target.iv_8_2 = null;
            iv82View.setOnClickListener(null);
            target.iv_8_3 = null;
            iv83View.setOnClickListener(null);
            target.iv_8_4 = null;
            iv84View.setOnClickListener(null);
            target.iv_8_5 = null;
            iv85View.setOnClickListener(null);
            target.iv_8_6 = null;
            // The final listener is removed. At this point each view that bind wired has a null
            // field on the target and no listener from this binder.
            iv86View.setOnClickListener(null);
        }
    }
}
