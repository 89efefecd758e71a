/*
 * Bottom-aligned dialog with up to three text options, created through newIntence so the labels
 * are kept in the fragment arguments. onCreateDialog reads the arguments, fills the photo, carmer
 * and quxiao views, and places the full-width window at the bottom with the dialogAnim animation.
 * A click maps the tapped view to 1, 2 or 3, reports it through ISelectListener.onIndex and
 * dismisses.
 */
package com.garvonor.sjgl.timemanagement.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;

public class BotFragment extends DialogFragment implements View.OnClickListener {

    private TextView photo;
    private TextView carmer;
    private TextView quxiao;
    private String one="";
    private String two="";
    private String thr="";
    private ISelectListener listener;

    public void setListener(ISelectListener listener) {
        this.listener = listener;
    }

    /**
     * Puts no "thr" key, so the third option falls back to its default label.
     */
    public static BotFragment  newIntence(String one,String two,boolean isShow){
        BotFragment dialogFragment = new  BotFragment();
        Bundle args = new Bundle();
        args.putString("one", one);
        args.putString("two", two);
        args.putBoolean("isShow", isShow);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public static BotFragment  newIntence(String one,String two,String thr,boolean isShow){
        BotFragment dialogFragment = new  BotFragment();
        Bundle args = new Bundle();
        args.putString("one", one);
        args.putString("two", two);
        args.putString("thr", thr);
        args.putBoolean("isShow", isShow);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }
    private boolean isShow;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle= getArguments();
        one= bundle.getString("one");
        two= bundle.getString("two");
        thr= bundle.getString("thr");
        isShow= bundle.getBoolean("isShow");
        View contentview = LayoutInflater.from(getActivity()).inflate(R.layout.bot_dialog, null);
        photo = contentview.findViewById(R.id.photo);
        carmer = contentview.findViewById(R.id.carmer);
        quxiao = contentview.findViewById(R.id.quxiao);
        // Null labels become empty text and a null third label becomes the default cancel text
        // "取消"; isShow false hides the first option entirely.
        photo.setText(one==null?"":one);
        carmer.setText(two==null?"":two);
        quxiao.setText(thr==null?"取消":thr);
        if(!isShow)
            photo.setVisibility(View.GONE);
        photo.setOnClickListener(this);
        carmer.setOnClickListener(this);
        quxiao.setOnClickListener(this);

        dialog.setContentView(contentview);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width makes the dialog span the lower edge of the
        // screen like a sheet.
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        return dialog;
    }
    /**
     * Starts at 1 and keeps the last value, so a click on a view that matches no case reports
     * whatever num held before.
     */
    int num=1;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo:
                num = 1;
                break;
            case R.id.carmer:
                num = 2;
                break;
            case R.id.quxiao:
                num = 3;
                break;
        }

        // With no listener the dialog just closes without reporting; tapping carmer, for example,
        // sends onIndex(2) and then closes.
        if (listener != null) {
            listener.onIndex(num);

        }
        dismiss();
    }
}
