/*
 * Hosts one fragment, whose class name arrives as the "fragment" intent extra, in the activity's
 * content area; onSkipClick closes the screen.
 */
package com.dratavo.singleform;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class SkipActivity extends AppCompatActivity {

	private void showFragmentFromIntent() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(android.R.id.content,
				Fragment.instantiate(this, getIntent().getStringExtra("fragment")));
		transaction.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation, the fragment manager restores the fragment itself. Running this again
		// would replace it with a fresh instance and lose its state.
		if (savedInstanceState == null) {
			showFragmentFromIntent();
		}
	}

	/**
	 * Takes the View parameter of a click handler but ignores it, and just finishes.
	 */
	public void onSkipClick(View view) {
		finish();
	}
}
