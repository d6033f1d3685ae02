/*
 * Callbacks for the delete and cancel rows of the dialog.
 */
package com.tallenor.widget;

public interface DeleteListener {
	public abstract void onDelete();
	
	public abstract void onCancel();
}
