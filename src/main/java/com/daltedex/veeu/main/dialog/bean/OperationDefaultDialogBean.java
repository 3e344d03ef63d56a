package com.daltedex.veeu.main.dialog.bean;

import android.content.Context;
import android.content.Intent;

import com.daltedex.veeu.main.dialog.activity.OperationDefaultDialogActivity;
import com.daltedex.veeu.network.bean.OperationNoticeBean;
import com.google.gson.Gson;

/**
 * An operation notice fetched by NoticeFetcher; the notice travels to the dialog as JSON.
 */
public class OperationDefaultDialogBean extends BaseDialogBean {
    public OperationNoticeBean operationNoticeBean;

    public OperationDefaultDialogBean(Context context, int dialogType) {
        super(context, dialogType);
    }

    @Override
    public void show() {
        Intent intent = new Intent(context, OperationDefaultDialogActivity.class);
        // Serialized with Gson under "notice", so the dialog must parse it with the same bean
        // type. A null notice becomes the text "null".
        intent.putExtra("notice", new Gson().toJson(operationNoticeBean));
        startDialogActivity(intent);
    }
}
