/*
 * Implements StatusCallback by writing each outcome into static RatingFlags fields that other code
 * reads. onSuccess marks the state valid with no reason and no error. onResult marks it valid with
 * a reason and picks a message id for three known codes; any other code marks it invalid with a
 * fallback message. onError marks it invalid with an error and maps four codes to messages,
 * storing the raw code for any other.
 */
package com.drabedex.hiit.lib.settings.state;

import com.drabedex.hiit.lib.R;

import com.drabedex.status.RatingFlags;
import com.drabedex.status.StatusCallback;

public class TrainingStateSetter implements StatusCallback{
    @Override
    public final void onSuccess() {
        RatingFlags.valid = true;
        RatingFlags.hasReason=false;
        RatingFlags.error = false;
        RatingFlags.errorCode = 0;
    }

    @Override
    public final void onResult(int exerciseIndex) {
        RatingFlags.valid = true;
        RatingFlags.hasReason = true;
        RatingFlags.error = false;
        RatingFlags.errorCode = 0;

        // For example, 13 keeps valid true and sets its own message, while 7 falls to the default,
        // which sets valid back to false.
        switch (exerciseIndex){
            case 69:
                RatingFlags.messageId = R.string.dblaymhovo_ttaefp_rwpzs_szho;
                break;
            case 13:
                RatingFlags.messageId = R.string.dblaymhovo_ttaefp_swndyn_qeywukv;
                break;
            case 2012:
                RatingFlags.messageId = R.string.dblaymhovo_ttaefp_ejnwl_tzrjlcmzwu_kazpai;
                break;
            default:
                RatingFlags.valid = false;
                RatingFlags.messageId = R.string.dblaymhovo_ttaefp_bgzg;
                break;
        }
    }

    @Override
    public final void onError(int exerciseIndex) {
        RatingFlags.valid = false;
        RatingFlags.error = true;
        RatingFlags.hasReason = false;
        // errorCode is reset first, and only the final else branch overwrites it; for example, 42
        // stores 42, while 6 leaves 0.
        RatingFlags.errorCode = 0;

        if(15==exerciseIndex){
            RatingFlags.messageId = R.string.nfrgn_gejdmdr_ivaaikoqijj;
        }else if(6==exerciseIndex){
            RatingFlags.messageId = R.string.nfrgn_hkk_qqckxk_aafwoyz;
        }else if(1==exerciseIndex){
            RatingFlags.messageId = R.string.nfrgn_cjmlpyo_irlyaya_hwdp;
        }else if(3==exerciseIndex){
            RatingFlags.messageId = R.string.nfrgn_hke_qqecazwu_mel;
        }else{
            // Unknown codes keep the raw code for display
            RatingFlags.messageId = R.string.dblaymhovo_ttaefp_ahlmlnfc_rzdr;
            RatingFlags.errorCode = exerciseIndex;
        }
    }
}
