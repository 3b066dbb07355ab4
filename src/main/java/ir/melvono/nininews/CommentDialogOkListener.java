package ir.melvono.nininews;

import android.content.DialogInterface;

class CommentDialogOkListener implements DialogInterface.OnClickListener {
	final CommentResponseListener listener;
	CommentDialogOkListener(CommentResponseListener listener){
		this.listener=listener;
	}
	public void onClick(DialogInterface dialog, int which) {
		// OK closes the whole host activity, not just the dialog.
		listener.fragment.getActivity().finish();
	}

}
