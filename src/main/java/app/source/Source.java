/*
 * Declares a named provider that loads string LineContent and accepts a Listener, which has no
 * methods.
 */
package app.source;

import androidx.annotation.NonNull;

import app.content.LineContent;

public interface Source { 
	void setListener(Listener listener);
	@NonNull LineContent<String> loadItems();
	String getName();

	interface Listener {
	}
}
