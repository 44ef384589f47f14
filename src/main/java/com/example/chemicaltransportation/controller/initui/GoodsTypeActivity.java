/*
 * Loads the top level of the goods-type catalogue and shows it in the first of three side-by-side
 * lists. onCreate inflates the layout, looks up the three lists and three progress bars, then
 * posts one request through the thread pool. The reply comes back on goodsHandler, which parses it
 * into GoodsTypeBean items, binds them to firstListView through SelectPosItemGoodsTypeAdapter and
 * hides every progress bar. The bean type nests a second and a third level, and each level has its
 * own list field.
 */
package com.example.chemicaltransportation.controller.initui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.Adapter.SelectPosItemGoodsTypeAdapter;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.bean.GoodsTypeBean;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsTypeActivity extends BaseActivity {

    private ListView firstListView, secondListView, thirdListView;//货物类型的第一层、第二层、第三层
    private ProgressBar progressBar1, progressBar2, progressBar3;//加载中

    private SelectPosItemGoodsTypeAdapter oneLevelAdapter;//第一层货物类型适配器

    private String firstId, firstName;//一级、二级、三级货物类型
    private String secondId, secondName;
    private String thirdId, thirdName;

    private List<GoodsTypeBean> firstListBean;//最外层
    private List<GoodsTypeBean.SecondDataBean> secondListBean;
    private List<GoodsTypeBean.SecondDataBean.ThirdDataBean> thirdListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_type);
        init();
        //第一次进入该类时只会去请求最外层的解析数据
        //得到最外层的货物类型参数
        List<String> godosTypeParmas = new ArrayList<String>();
        // The parameter list is empty, so the request carries no id to filter by and asks only for
        // the top-level types.
        ThreadPoolUtils.execute(new HttpPostThread(goodsHandler, APIAdress.DataClass, APIAdress.getGoodsTypeList, godosTypeParmas));
    }

    private void init() {
        firstListView = (ListView) findViewById(R.id.firstListView);
        secondListView = (ListView) findViewById(R.id.secondListView);
        thirdListView = (ListView) findViewById(R.id.thirdListView);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
        progressBar3 = (ProgressBar) findViewById(R.id.progressBar3);
    }

    /**
     * The handler runs on the thread that created the activity, so it may touch views directly.
     * Only what == 200 is handled; any other code leaves all three progress bars showing.
     */
    private Handler goodsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String goodsTypeResult = String.valueOf(msg.obj);
                try {
                    // The response nests two levels, for example {"result":{"data":[...]}}. Each
                    // level is read with getString and parsed again, so the data array is
                    // recovered whether it arrives as nested JSON or as JSON-encoded text.
                    JSONObject jsonObject1 = new JSONObject(goodsTypeResult);//取出result
                    String result = jsonObject1.getString("result");
                    JSONObject jsonObject2 = new JSONObject(result);//取出data
                    String data = jsonObject2.getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    firstListBean = new ArrayList<>();
                    firstListBean = JsonHelper.fromJsonToJava(jsonArray, GoodsTypeBean.class);
                    for (int i = 0; i < firstListBean.size(); i++) {
                        GoodsTypeBean bean1 = new GoodsTypeBean();
                        bean1.setName(firstListBean.get(i).getName());
                    }
                    // A new adapter is built on each successful reply, so a later reply replaces
                    // the list instead of adding to it.
                    oneLevelAdapter = new SelectPosItemGoodsTypeAdapter(getApplicationContext(), firstListBean, true);
                    firstListView.setAdapter(oneLevelAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // This runs after success and after any parse failure, so the spinners stop
                    // even when nothing is bound to the list.
                    progressBar1.setVisibility(View.GONE);
                    progressBar2.setVisibility(View.GONE);
                    progressBar3.setVisibility(View.GONE);
                }
            }
            super.handleMessage(msg);
        }
    };


}
