/*
 * Feeds a list view with answered-question entries. Each row shows the answer time, the answer
 * text with any quoted reply target highlighted, the asker's name prefixed with "@", the question
 * text, like and reply counts, and a thumbnail. The thumbnail's source and the play overlay depend
 * on question_type. Rows are recycled through a ButterKnife-injected ViewHolder kept as the view's
 * tag. The list is held by reference: setList replaces it, appendToList and cleanList change it in
 * place, and each of them notifies the list view. Tapping a row's item_bt reports code 1 and the
 * question id to the optional CallBack.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.NewIssueBean;
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 最新问题adapter
 */
public class NewIssueAdapter extends BaseAdapter {


    /**
     * mList is set only by the list constructors or by setList. getCount, getView, appendToList
     * and cleanList all dereference it, so a list must be supplied before the adapter is used.
     */
    private Context context;
    private List<NewIssueBean.DataBean> mList;
    private CallBack mCallBack;


    /**
     * Leaves mList and mCallBack null, so setList has to run before any row is requested.
     */
    public NewIssueAdapter(Context context) {
        this.context = context;
    }


    public NewIssueAdapter(List<NewIssueBean.DataBean> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    /**
     * Without a callback, row taps are ignored, because the click handler checks mCallBack for
     * null.
     */
    public NewIssueAdapter(List<NewIssueBean.DataBean> list, Context context, CallBack callBack) {
        this(list, context);
        mCallBack = callBack;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes show up at
     * the next refresh.
     */
    public void setList(List<NewIssueBean.DataBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and nothing is refreshed. Otherwise the items are added to the
     * held list, which must therefore accept addAll.
     */
    public void appendToList(List<NewIssueBean.DataBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<NewIssueBean.DataBean> getList() {
        return mList;
    }

    /**
     * Empties the held list in place, which also empties the list object the caller passed to
     * setList or the constructor.
     */
    public void cleanList() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The bean is read before binding so that the click lambda captures this row's data rather
        // than whatever row the recycled view showed before.
        final NewIssueBean.DataBean dataBean = mList.get(position);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder(view = View.inflate(context, R.layout.newissue_item, null));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.newtime.setText(dataBean.getAnswer_addtime() + "");
        holder.newquestioncontent.setText(createContent(dataBean));
        holder.name.setText("@" + dataBean.getQuestion_userName());
        holder.content.setText(dataBean.getQuestion_content());

        holder.newpraise.setText(dataBean.getAnswer_up_count() + "个赞");
        holder.newdiscuss.setText(dataBean.getAnswer_replay_count() + "条回复");
        // A new listener is set on every bind, so a recycled view always reports the question_id
        // of the row it currently shows.
        holder.item_bt.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.click(1, dataBean.question_id);
            }
        });
        // Type 2 shows the play overlay and loads question_video_thumb; any other type hides the
        // overlay and loads getQuestion_thumb. When the URL is empty, default_info is loaded
        // explicitly so that a recycled ImageView does not keep the previous row's picture.
        if (dataBean.question_type == 2) {
            holder.playImageView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dataBean.question_video_thumb)) {
                Picasso.with(context).load(dataBean.question_video_thumb).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(holder.pictrue);
            } else {
                Picasso.with(context).load(R.drawable.default_info).error(R.drawable.default_info).into(holder.pictrue);
            }
        } else {
            holder.playImageView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(dataBean.getQuestion_thumb())) {
                Picasso.with(context).load(dataBean.getQuestion_thumb()).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(holder.pictrue);
            } else {
                Picasso.with(context).load(R.drawable.default_info).error(R.drawable.default_info).into(holder.pictrue);
            }

        }

        return view;
    }


    //创建回复内容，被回复人部分高亮
    private Spannable createContent(NewIssueBean.DataBean data) {
        // Builds "answer //@user: target" when a target user name exists; otherwise the result is
        // just the answer text. The "" prefix makes the answer text a String whatever
        // getAnswer_content returns.
        String questionContent =  MyTextUtils.getNotNullString("" + data.getAnswer_content());
        Spannable spanString;
        if (!TextUtils.isEmpty(data.getAnswer_target_userName())) {
            String targetUser =  MyTextUtils.getNotNullString(data.getAnswer_target_userName());
            String targetContent =  MyTextUtils.getNotNullString(data.getAnswer_target_content());
            String content = questionContent + " //@" + targetUser + ": " + targetContent;
            spanString = new SpannableString(content);
            // The span runs from the end of the answer text to the start of the target content, so
            // only " //@user: " is coloured. For example, "Hi", "Bob" and "ok" give "Hi //@Bob:
            // ok", with length 13, and the span runs from 2 to 13 - 2 = 11.
            spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.themeGreen)), questionContent.length(),
                    spanString.length() - targetContent.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanString = new SpannableString(questionContent);
        }
        return spanString;
    }

    /**
     * The first argument is an action code; this adapter passes only 1.
     */
    public interface CallBack {
        void click(int i, String quesionId);
    }


    /**
     * The fields are package-private so that the generated injector can assign them when the
     * constructor calls ButterKnife.inject.
     */
    static class ViewHolder {
        @InjectView(R.id.newquestioncontent)
        TextView newquestioncontent;
        @InjectView(R.id.pictrue)
        ImageView pictrue;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.imagegridview)
        RelativeLayout imagegridview;
        @InjectView(R.id.newtime)
        TextView newtime;//时间
        @InjectView(R.id.newpraise)
        TextView newpraise;//赞
        @InjectView(R.id.newdiscuss)
        TextView newdiscuss;//评论
        @InjectView(R.id.playImageView)
        ImageView playImageView;//播放
        @InjectView(R.id.item_bt)
        TextView item_bt;//删除

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
