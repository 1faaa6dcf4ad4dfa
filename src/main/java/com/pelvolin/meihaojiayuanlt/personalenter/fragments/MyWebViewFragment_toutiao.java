/*
 * Shows an article. The title argument goes into a text view, and the content argument is rendered
 * as HTML in a WebView below it. The header title and the back button are set up from the
 * arguments.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

/**
 * 头条详情：参数 headName（标题栏）、title（文章标题）、content（HTML 正文）
 */
public class MyWebViewFragment_toutiao extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_toutiao, container, false);
        XHeader header = (XHeader) view.findViewById(R.id.top);
        header.setTitle(getArguments().getString("headName"));
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        ((TextView) view.findViewById(R.id.title)).setText(getArguments().getString("title"));
        WebView webView = (WebView) view.findViewById(R.id.webView);
        // The HTML is rendered with no base URL, so relative links and image paths in it have
        // nothing to resolve against. JavaScript is left at the WebView default, which is off.
        webView.loadDataWithBaseURL(null, getArguments().getString("content"), "text/html", "utf-8", null);
        return view;
    }
}
