/*
 * Shows a page of service entries and opens the matching screen when one is tapped. onCreateView
 * inflates the layout and binds it with ButterKnife, which fills the ten layout fields and sends
 * their clicks to onViewClicked. onDestroyView releases those bindings. onViewClicked picks the
 * target activity from the clicked view's id and adds extras for some entries.
 */
package com.example.chemicaltransportation.myChange.myFragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myChange.myActivity.InsuranceServiceActivity;
import com.example.chemicaltransportation.myChange.myActivity.NewsHfiveActivity;
import com.example.chemicaltransportation.myChange.shipService.AddWaterActivity;
import com.example.chemicaltransportation.myChange.shipService.CleanActivity;
import com.example.chemicaltransportation.myChange.shipService.EntrustmentAgentActivity;
import com.example.chemicaltransportation.myChange.shipService.OilActivity;
import com.example.chemicaltransportation.myChange.shipService.RecruitActivity;
import com.example.chemicaltransportation.myChange.shipService.RepairActivity;
import com.example.chemicaltransportation.myChange.shipService.TrainActivity;
import com.example.chemicaltransportation.myChange.shipService.VideoActivity;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends Fragment {

    /**
     * Package-private so the binder in this package can assign them. They are null before
     * onCreateView and again after onDestroyView.
     */
    LinearLayout llInsurance;
    LinearLayout llOil;
    LinearLayout llRecruit;
    LinearLayout llTrain;
    LinearLayout llWater;
    LinearLayout llClean;
    LinearLayout llRepair;
    LinearLayout llEntrustmentAgent;
    LinearLayout llVideo;
    LinearLayout llXWZC;
    /**
     * Set on each onCreateView and used once in onDestroyView, where it clears the listeners and
     * fields.
     */
    Unbinder unbinder;

    View view;

    /**
     * Filled only by loadApps, with the launcher activities it finds.
     */
    private List<ResolveInfo> apps = new ArrayList<ResolveInfo>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_service, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Receives clicks from all ten entries through the binder. Insurance passes where=yes, oil
     * passes a type label, and the last entry opens NewsHfiveActivity with a fixed id and a type
     * label. The other entries start their activity with no extras, and an id not listed does
     * nothing.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.llInsurance:
                intent.setClass(getActivity(), InsuranceServiceActivity.class);
                intent.putExtra("where", "yes");
                startActivity(intent);
                break;
            case R.id.llOil:
                Intent intent1 = new Intent(getActivity(), OilActivity.class);
                intent1.putExtra("type", "船舶加油");
                startActivity(intent1);
                break;
            case R.id.llRecruit:
                intent.setClass(getActivity(), RecruitActivity.class);
                startActivity(intent);
                break;
            case R.id.llTrain:
                intent.setClass(getActivity(), TrainActivity.class);
                startActivity(intent);
                break;
            case R.id.llWater:
                intent.setClass(getActivity(), AddWaterActivity.class);
                startActivity(intent);
                break;
            case R.id.llClean:
                intent.setClass(getActivity(), CleanActivity.class);
                startActivity(intent);
                break;
            case R.id.llRepair:
                intent.setClass(getActivity(), RepairActivity.class);
                startActivity(intent);
                break;
            case R.id.llEntrustmentAgent:
                intent.setClass(getActivity(), EntrustmentAgentActivity.class);
                startActivity(intent);
                break;
            case R.id.llVideo:
                intent.setClass(getActivity(), VideoActivity.class);
                startActivity(intent);
                break;
            case R.id.llXWZC:
                // This entry opens the same detail screen as a news row, but with a fixed id
                // instead of one taken from a reply.
                Intent intent2=new Intent(getActivity(),NewsHfiveActivity.class);
                intent2.putExtra("id","1015");
                intent2.putExtra("type", "服务");
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Queries every activity that answers the main launcher intent and logs its label, package and
     * class name; the result replaces apps. The fragment must be attached, since getActivity
     * supplies the package manager.
     */
    private void loadApps() {
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = getActivity().getPackageManager();
        apps = pm.queryIntentActivities(i, 0);

        for (int k = 0; k < apps.size(); k++) {
            ResolveInfo ai = apps.get(k);
            String pa = ai.activityInfo.packageName;
            String acn = ai.activityInfo.name;

            Log.e("ddddddd", ai.activityInfo.loadLabel(getActivity().getPackageManager()) + "----" + pa + "----" + acn);
        }
    }
}
