/*
 * Source for the signing screens: fetchTools streams the tool list for a document and SignKind,
 * and fetchSignatures takes a forceFetch flag.
 */
package app.sign.screens;

import android.content.Context;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

import app.parcel.DocumentMetadata;
import signing.SignKind;

import java.util.List;

public interface SignDataSource {

    io.reactivex.Observable<List<BaseTool>> fetchTools(DocumentMetadata documentMetadata, SignKind pageType, Context context);

    io.reactivex.Observable<Object> fetchSignatures(boolean forceFetch);
}
