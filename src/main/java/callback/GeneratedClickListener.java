package callback;

import android.view.View;

/**
 * The click listener the data-binding compiler writes for a layout's onClick expressions: it hands
 * the click on to its binding with the id of the expression that was clicked.
 */
public final class GeneratedClickListener implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public GeneratedClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onCallbackClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void onCallbackClick(int sourceId, View callbackArg_0);
    }
}
