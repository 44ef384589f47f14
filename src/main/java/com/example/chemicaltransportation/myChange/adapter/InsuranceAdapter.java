/*
 * Binds a list of insurance policies to rows that show the policy fields and the actions allowed
 * by the policy's status. Status "0" (unpaid) shows the change button and a pay action, and status
 * "1" (paid) hides change and shows view actions. Delete asks for confirmation, posts the policy
 * id on the thread pool and removes the row at once; the server's reply arrives later on
 * delHandler and is only shown as a toast. Every listener reads list.get(position) at click time,
 * so the list and the position must still agree when the user taps.
 */
package com.example.chemicaltransportation.myChange.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myChange.bean.InsuranceInfo;
import com.example.chemicaltransportation.myChange.myActivity.InsuranceServiceActivity;
import com.example.chemicaltransportation.myChange.myActivity.PDFActivity;
import com.example.chemicaltransportation.myChange.myActivity.PayActivity;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.mobile.develop.framework.dialog.BaseDialog;
import com.mobile.develop.framework.dialog.BaseDialogManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceAdapter extends BaseAdapter {
    /**
     * Backing list, read by getView and by every click listener and shrunk by the delete action.
     */
    private List<InsuranceInfo> list;
    private Context context;


    public InsuranceAdapter(Context context, List<InsuranceInfo> mData) {
        this.context = context;
        this.list = mData;
    }

    /**
     * The list is the one passed to the constructor until this is called. It replaces the reference
     * without refreshing the view.
     */
    public void add(List<InsuranceInfo> data) {
        list = data;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows; getItem and getView still assume a non-null list.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A row's first use inflates item_insurance and caches its twelve TextViews in a
        // ViewHolder tag; recycled rows reuse them.
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the root layout params in item_insurance are not
            // applied to the row.
            view = View.inflate(context, R.layout.item_insurance, null);
            viewHolder.ID = (TextView) view.findViewById(R.id.tvID);
            viewHolder.name = (TextView) view.findViewById(R.id.tvName);
            viewHolder.weight = (TextView) view.findViewById(R.id.tvWeight);
            viewHolder.start = (TextView) view.findViewById(R.id.tvStart);
            viewHolder.end = (TextView) view.findViewById(R.id.tvEnd);
            viewHolder.startPlace = (TextView) view.findViewById(R.id.tvStartPlace);
            viewHolder.endPlace = (TextView) view.findViewById(R.id.tvEndPlace);
            viewHolder.status = (TextView) view.findViewById(R.id.tvStatue);
            viewHolder.del=(TextView)view.findViewById(R.id.txtDelete);
            viewHolder.change=(TextView)view.findViewById(R.id.txtChange);
            viewHolder.look=(TextView)view.findViewById(R.id.txtLook);
            viewHolder.txtSee=(TextView)view.findViewById(R.id.txtSee);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.ID.setText(list.get(position).getPrimary_no());
        viewHolder.name.setText(list.get(position).getItemname());
        // Weight is shown with the ton unit after two spaces, e.g. "12" becomes "12  吨".
        viewHolder.weight.setText(list.get(position).getWeight() + "  吨");
        viewHolder.start.setText(list.get(position).getStart_time());
        viewHolder.end.setText(list.get(position).getEnd_time());
        viewHolder.startPlace.setText(list.get(position).getStartsitename());
        viewHolder.endPlace.setText(list.get(position).getEndsitename());
        // Only "0" and "1" are handled; any other status leaves the status text, the button
        // visibility and the look label as the recycled row last had them.
        if (list.get(position).getStatus().equals("0")) {
            viewHolder.status.setText("未支付");
            viewHolder.change.setVisibility(View.VISIBLE);
            viewHolder.txtSee.setVisibility(View.GONE);
            viewHolder.look.setText("支付");
        } else if (list.get(position).getStatus().equals("1")) {
            viewHolder.status.setText("已支付");
            viewHolder.change.setVisibility(View.GONE);
            viewHolder.look.setText("查看");
            viewHolder.txtSee.setVisibility(View.VISIBLE);
        }
        // Listeners are reattached on every bind, so a recycled row's buttons act on the position
        // it is currently showing.
        viewHolder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //监听删除按钮点击事件
                BaseDialog dialog = BaseDialogManager.getInstance(context);
                dialog.setMessage("您确认要删除该保单吗?");
                dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ArrayList<String> mList=new ArrayList<>();
                        mList.add("id:"+list.get(position).getId());
                        // The request runs on the pool and reports to delHandler, and its single
                        // parameter is an "id:<value>" string, e.g. "id:42".
                        ThreadPoolUtils.execute(new HttpPostThread(delHandler, APIAdress.InsureClass,APIAdress.MYPOLICY_DEL,mList));
                        // The row is removed locally without waiting for the reply, and
                        // remove(Object) drops the first equal element. notifyDataSetChanged then
                        // rebinds the visible rows so that the positions captured by the listeners
                        // match the shorter list.
                        list.remove(list.get(position));
                        notifyDataSetChanged();
                        dialogInterface.dismiss();
                    }
                });

                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // Opens the policy service screen with the policy's fields as extras and "where" set to
        // "yes".
        viewHolder.change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //监听基本信息变更按钮点击事件
                Intent intent = new Intent(context, InsuranceServiceActivity.class);
                intent.putExtra("primary", list.get(position).getPrimary_no());
                intent.putExtra("money", list.get(position).getAmount_insurance());
                intent.putExtra("bTB", list.get(position).getRecognizee_name());
                intent.putExtra("weight", list.get(position).getWeight());
                intent.putExtra("goodName", list.get(position).getItemname());
                intent.putExtra("holder_no", list.get(position).getHolder_no());
                intent.putExtra("recognizee_no", list.get(position).getRecognizee_no());
                intent.putExtra("startPlace", list.get(position).getStartsitename());
                intent.putExtra("endPlace", list.get(position).getEndsitename());
                intent.putExtra("zhPlace", list.get(position).getViasitename());
                intent.putExtra("startDate", list.get(position).getStart_time());
                intent.putExtra("where", "yes");
                context.startActivity(intent);
            }
        });
        viewHolder.look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //监听支付按钮点击事件和查看按钮点击事件
                if (list.get(position).getStatus().equals("0")) {
                    //支付
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("url", list.get(position).getPayment_url());
                    Log.e("xxxxxxx", String.valueOf(position));
                    context.startActivity(intent);
                } else if (list.get(position).getStatus().equals("1")) {
                    //查看
                    Intent intent = new Intent(context, PDFActivity.class);
                    // Paid policies open PDFActivity on the record's download URL, and the log
                    // line pairs the position with that URL.
                    intent.putExtra("url", list.get(position).getDownloadurl());
                    Log.e("xxxxxxx", String.valueOf(position) + list.get(position).getDownloadurl());
                    context.startActivity(intent);
                }

            }
        });
        viewHolder.txtSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //监听查看按钮点击事件
                Intent intent = new Intent(context, PDFActivity.class);
                // Sends the fixed url value "zxj" plus the policy id instead of a download URL.
                intent.putExtra("url", "zxj");
                intent.putExtra("id", list.get(position).getId());
                Log.e("xxxxxxx", String.valueOf(position));
                context.startActivity(intent);
            }
        });
        // Tapping elsewhere on the row opens the same service screen with the same extras as the
        // change button, but with "where" set to "no".
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //监听点击事件
                Intent intent = new Intent(context, InsuranceServiceActivity.class);
                intent.putExtra("primary", list.get(position).getPrimary_no());
                intent.putExtra("money", list.get(position).getAmount_insurance());
                intent.putExtra("bTB", list.get(position).getRecognizee_name());
                intent.putExtra("weight", list.get(position).getWeight());
                intent.putExtra("goodName", list.get(position).getItemname());
                intent.putExtra("holder_no", list.get(position).getHolder_no());
                intent.putExtra("recognizee_no", list.get(position).getRecognizee_no());
                intent.putExtra("startPlace", list.get(position).getStartsitename());
                intent.putExtra("endPlace", list.get(position).getEndsitename());
                intent.putExtra("zhPlace", list.get(position).getViasitename());
                intent.putExtra("startDate", list.get(position).getStart_time());
                intent.putExtra("where", "no");
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Uses the no-argument Handler constructor, so the adapter must be created on a thread that
     * has a Looper, and replies are handled on that thread.
     */
    private Handler delHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what == 200 is handled; other message codes do nothing beyond the
                // superclass call.
                case 200:
                    String mString=String.valueOf(msg.obj);
                    Log.e("xxxxxxxxxx",mString);
                    JSONObject mJsonObject= null;
                    try {
                        mJsonObject = new JSONObject(mString);
                        // A reply such as {"result":{"status":true},"msg":"..."} shows msg whether
                        // status is true or false; a missing key throws JSONException, which is
                        // only printed.
                        boolean mBoolean = mJsonObject.getJSONObject("result").getBoolean("status");
                        if (mBoolean) {
                            Toast.makeText(context, mJsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, mJsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Static, so it holds no reference to the adapter; there is one instance per inflated row.
     */
    static class ViewHolder {
        private TextView ID;
        private TextView name;
        private TextView weight;
        private TextView start;
        private TextView end;
        private TextView startPlace;
        private TextView endPlace;
        private TextView status;
        private TextView del;
        private TextView change;
        private TextView look;
        private TextView txtSee;
    }
}
