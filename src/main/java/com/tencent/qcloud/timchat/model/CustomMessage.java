/*
 * Wraps a TIM message whose first element is a custom element with a UTF-8 JSON payload, and
 * classes it as SHARE, TYPING or INVALID. Incoming JSON without userAction becomes a share card
 * with an image URL, content, group type and d_id. JSON with userAction 14 becomes a typing notice
 * unless its actionParam marks the end of input. The Type constructor builds an outgoing message,
 * and showMessage draws only SHARE messages into the chat bubble.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;
import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.adapters.ChatAdapter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessage extends Message {

    private String TAG = this.getClass().getSimpleName();

    /**
     * The same userAction value is written by the Type constructor and matched in parse.
     */
    private final int TYPE_TYPING = 14;

    private String data;
    private String content;
    private String img_url;
    private String group_type;
    private String d_id;

    public enum Type {
        TYPING,
        INVALID,
        SHARE
    }

    private Type type;

    public CustomMessage(TIMMessage message) {
        this.message = message;
        // Precondition: element 0 must be a TIMCustomElem, or the cast throws.
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        this.parse(elem.getData());
    }

    public CustomMessage(Type type) {
        message = new TIMMessage();
        // Only TYPING writes JSON; other types send an empty payload, and this.type is not
        // assigned here, so callers can use setType.
        String data = "";
        JSONObject dataJson = new JSONObject();
        try {
            switch (type) {
                case TYPING:
                    dataJson.put("userAction", TYPE_TYPING);
                    dataJson.put("actionParam", "EIMAMSG_InputStatus_Ing");
                    // For example {"userAction":14,"actionParam":"EIMAMSG_InputStatus_Ing"}, which
                    // parse on the receiving side reads as TYPING.
                    data = dataJson.toString();
                    break;
            }
        } catch (JSONException e) {
            Log.e(TAG, "generate json error");
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        message.addElement(elem);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    private void parse(byte[] data) {
        // INVALID is the default, so bad JSON or an unknown action leaves a message that
        // showMessage does not draw.
        this.type = Type.INVALID;
        // processMyMsg handles JSON without userAction; only when it returns false is userAction
        // read here.
        boolean isMyMsg = processMyMsg(data);
        if (!isMyMsg) {
            String customStr;
            try {
                customStr = new String(data, "UTF-8");
                JSONObject jsonObj = new JSONObject(customStr);
                int action = jsonObj.getInt("userAction");
                switch (action) {
                    case TYPE_TYPING:
                        this.type = Type.TYPING;
                        this.data = jsonObj.getString("actionParam");
                        // An end-of-input status turns the message back to INVALID, so only an
                        // in-progress status counts as TYPING.
                        if (this.data.equals("EIMAMSG_InputStatus_End")) {
                            this.type = Type.INVALID;
                        }
                        break;
                }
            } catch (IOException | JSONException e) {
                // On failure the type keeps whatever value was set before the exception.
                Log.e(TAG, "parse json error");
            }
        }

    }

    public String getD_id() {
        return d_id;
    }

    public String getGroup_type() {
        return group_type;
    }

    //是否是自定义消息
    private boolean processMyMsg(byte[] data) {
        try {
            String customStr = new String(data, "UTF-8");
            // Invalid JSON throws and is caught below, returning false; parse then fails on it too
            // and the type stays INVALID.
            JSONObject jsonObj = new JSONObject(customStr);
            // A status message (typing) carries userAction and is parsed by parse, not as a share.
            if (jsonObj.has("userAction")) {
                return false;
            }

            // Missing keys become empty strings rather than null, so showMessage hides the image
            // when img_url is absent.
            img_url = jsonObj.has("img_url") ? jsonObj.getString("img_url") : "";
            content = jsonObj.has("content") ? jsonObj.getString("content") : "";
            group_type = jsonObj.has("group_type") ? jsonObj.getString("group_type") : "";
            d_id = jsonObj.has("group_type") ? jsonObj.getString("d_id") : "";

            this.type = Type.SHARE;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {

        // Only SHARE has a case; TYPING and INVALID messages add nothing to the bubble.
        switch (type) {
            case SHARE:
                View view = LayoutInflater.from(context).inflate(R.layout.item_share, null);
                ImageView img = (ImageView) view.findViewById(R.id.img);
                TextView textView = (TextView) view.findViewById(R.id.textView);
                TextView textView2 = (TextView) view.findViewById(R.id.textView2);
                if (TextUtils.isEmpty(img_url)) {
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                    Glide.with(context).load("" + img_url).into(img);
                }
                TextView text = (TextView) view.findViewById(R.id.text);
                text.setText(content);

                // Messages from other users get black text and a black textView2 background; your
                // own messages keep the layout's colours.
                if (!isSelf()) {
                    int color = context.getResources().getColor(R.color.black);
                    text.setTextColor(color);
                    textView.setTextColor(color);
                    textView2.setBackgroundColor(color);
                }
                clearView(viewHolder);
                getBubbleView(viewHolder).addView(view);
                showStatus(viewHolder);
                break;
        }
    }

    @Override
    public String getSummary() {
        // content is set only in processMyMsg, so messages built by the Type constructor return
        // null.
        return content;
    }

    @Override
    public void save() {

    }
}
