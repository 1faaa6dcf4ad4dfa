/*
 * Lists groups with an icon, name, description and a join-state label, each row drawn from one
 * FindGroupBean.DataBean. Rows are recycled through a ViewHolder kept in the view tag, and tapping
 * a row opens GroupProfileActivity for that row's group id. A progress dialog is built lazily,
 * kept in a field and toggled by showProcessDialog.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.FindGroupBean;
import com.squareup.picasso.Picasso;
import com.tencent.qcloud.timchat.ui.GroupProfileActivity;

import java.util.List;

public class FindGroupAdapter extends BaseAdapter {

    private final Context ctx;
    private List<FindGroupBean.DataBean> datas;

    public FindGroupAdapter(Context ctx, @NonNull List<FindGroupBean.DataBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public FindGroupBean.DataBean getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_fragment_group, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.groupImg = (ImageView) convertView.findViewById(R.id.groupImg);
            viewHolder.joinGroup = (TextView) convertView.findViewById(R.id.joinGroup);
            viewHolder.groupName = (TextView) convertView.findViewById(R.id.groupName);
            viewHolder.groupDesc = (TextView) convertView.findViewById(R.id.groupDesc);
            convertView.setTag(viewHolder);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final FindGroupBean.DataBean item = getItem(position);
        viewHolder.groupName.setText(item.getGroup_name());
        viewHolder.groupDesc.setText(item.getGroup_des());
        // Non-empty icons are fetched resized to 200 by 200 pixels, with the default head used as
        // both placeholder and error image.
        if (!TextUtils.isEmpty(item.getGroup_head_icon())){
            Picasso.with(ctx).load(item.getGroup_head_icon())
                    .resize(200,200)
                    .placeholder(R.drawable.default_head)
                    .error(R.drawable.default_head)
                    .into(viewHolder.groupImg);
        }else {
            // For an empty icon the pending request is cancelled before the default is set, so an
            // earlier load for this recycled view cannot overwrite it.
            Picasso.with(ctx).cancelRequest(viewHolder.groupImg);
            viewHolder.groupImg.setImageResource(R.drawable.default_head);
        }
        // isInGroup decides both the label text and the background color. Both are set on every
        // bind, so a recycled row never keeps the other state's look.
        if (item.isInGroup()){
            viewHolder.joinGroup.setBackgroundColor(0xffcccccc);
            viewHolder.joinGroup.setText("已加入");
        }else {
            viewHolder.joinGroup.setBackgroundColor(Color.parseColor("#2cc17b"));
            viewHolder.joinGroup.setText("立即加入");
        }
        // The listener is replaced on every bind and captures the final item, so a recycled row
        // opens the group it currently shows. The group id is passed under the extra key
        // "identify".
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(ctx, GroupProfileActivity.class);
            intent.putExtra("identify", item.getGroup_id());
            ctx.startActivity(intent);
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView groupImg;
        TextView joinGroup;
        TextView  groupName;
        TextView  groupDesc;
    }

    private AlertDialog dialog;
    /**
     * The dialog is built on first use and reused after that. Passing true shows it only when it
     * is hidden, and passing false dismisses it only when it is showing, so repeated calls with
     * the same flag do nothing.
     */
    private void showProcessDialog(boolean show){
        if (dialog==null){
            dialog = new AlertDialog.Builder(ctx).setTitle("信息").setMessage("正在处理请稍后").create();
        }
        if (show&&!dialog.isShowing())dialog.show();
        if (!show&& dialog.isShowing())dialog.dismiss();
    }
}
