/*
 * Shows a fixed three-row list of class reminders; each row has a button that opens a full-screen
 * video in the hosting activity. The adapter itself is the click listener for every row's button,
 * and onClick routes by view id. The Context passed in must be a RemindActivity, because onClick
 * casts it to call OpenFullScreenVideo.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.RemindActivity;

public class RemindListAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context;

    private LayoutInflater inflater;
    /**
     * getCount takes the row count, three, from the length of this array.
     */
    private String[] titles = {"您预约的《高三创新同步物理》还有20分钟就要开课了。巴拉巴拉巴拉",
            "您预约的《骚年你的梦想呢》还有20分钟就要开课了。巴拉巴拉巴拉",
            "您预约的《教你如何撩妹》还有20分钟就要开课了。巴拉巴拉巴拉",
    };

    public RemindListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public class ViewHolder {
        ImageView itemImage;
        TextView titleName;
        TextView openClassVideo;
        TextView remindTime;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not a title.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_remindlist_item, null);
            viewHolder.itemImage = (ImageView) convertView.findViewById(R.id.remindlist_imageView);
            viewHolder.titleName = (TextView) convertView.findViewById(R.id.remindlist_title);
            viewHolder.openClassVideo = (TextView) convertView.findViewById(R.id.remindlist_openvideo);
            viewHolder.remindTime = (TextView) convertView.findViewById(R.id.remindlist_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, whether or not the row was recycled. One shared listener serves all
        // rows, so the tapped row's position is not passed on.
        viewHolder.openClassVideo.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Every row's button opens the same fixed stream address, whichever row was tapped.
            case R.id.remindlist_openvideo:

                String videoPath = "rtmp://live.hkstv.hk.lxdns.com/live/hks";
                ((RemindActivity) context).OpenFullScreenVideo(videoPath);
                break;
        }
    }
}
