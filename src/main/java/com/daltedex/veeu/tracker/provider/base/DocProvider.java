/*
 * Copies document fields from a post bean into the parameters held by the base provider: syncDoc
 * stores the document id and uploader id under "doc_data", and syncRecReason stores the
 * recommendation reason under "rec_reason". Both skip the work when the bean is null, report a
 * JSONException instead of throwing it, and return the provider for chaining.
 */
package com.daltedex.veeu.tracker.provider.base;

import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.model.DocData;
import com.daltedex.veeu.tracker.model.RecReason;

import org.json.JSONException;

import unnamed.ErrorReporter;

public abstract class DocProvider extends IProvider {

    private VeeuPostBean postBean;

    public DocProvider(VeeuPostBean postBean, String pageId, String page, String block) {
        super(pageId, page, block);
        this.postBean = postBean;
    }

    public DocProvider syncDoc() {
        if (verifyArgument()) {
            try {
                DocData docData = new DocData();
                docData.doc_id = postBean.getDoc_id();
                docData.uploader_id = processUserId(postBean);
                put("doc_data", docData);

            } catch (JSONException e) {
                ErrorReporter.report(e);
            }
        }
        return this;
    }

    public DocProvider syncRecReason() {
        if (verifyArgument()) {
            try {
                // When the bean has no reason, recReason stays null and the Object overload of put
                // skips null values, so no "rec_reason" key is written.
                RecReason recReason = null;
                if (postBean.getRec_reason() != null) {
                    recReason = new RecReason();
                    recReason.id = postBean.getRec_reason().getId();
                    recReason.type = postBean.getRec_reason().getType();
                }
                put("rec_reason", recReason);
            } catch (JSONException e) {
                ErrorReporter.report(e);
            }
        }
        return this;
    }

    private boolean verifyArgument() {
        return this.postBean != null;
    }
}
