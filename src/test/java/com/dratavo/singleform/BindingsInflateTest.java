/*
 * Inflates every generated view binding class found under target/classes inside one themed
 * activity and gathers all problems into one list, so a single failure report names every broken
 * layout. bindingClasses supplies the class names, inflate calls each class's static inflate
 * method, and checkShown walks the view tree of the app's own bindings for images without art and
 * buttons without words. A binding fails when inflating throws, when it has no root, or when one
 * of its public instance fields is null. The test passes only when more than 100 bindings were
 * checked and none failed.
 */
package com.dratavo.singleform;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;
import com.google.android.material.button.MaterialButton;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Inflates every view binding that builds and checks that it finds all of its views, with art and words. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

  @Test
  public void everyBindingInflates() throws Exception {
    ActivityController<AppCompatActivity> controller =
        Robolectric.buildActivity(AppCompatActivity.class);
    // The theme must be set before setup runs onCreate, because AppCompat and Material views throw
    // while inflating under a theme that lacks their attributes.
    controller.get().setTheme(R.style.AppTheme);
    AppCompatActivity activity = controller.setup().get();
    LayoutInflater inflater = activity.getLayoutInflater();
    List<String> names = bindingClasses();
    List<String> failures = new ArrayList<>();
    for (String name : names) {
      try {
        // A new FrameLayout for each binding keeps the children that a merge layout attaches from
        // piling up in one shared parent.
        ViewBinding binding = inflate(Class.forName(name), inflater, new FrameLayout(activity));
        if (binding.getRoot() == null) {
          failures.add(name + ": no root");
        }
        // Only the app's own bindings are walked for art and words; the other bindings in the scan
        // get only the root and field checks.
        if (name.startsWith("com.dratavo.")) {
          checkShown(name, binding.getRoot(), failures);
        }
        // getFields returns the public fields, inherited ones too, and static ones are skipped; a
        // null view field is reported with its name.
        for (Field field : binding.getClass().getFields()) {
          if (!Modifier.isStatic(field.getModifiers()) && field.get(binding) == null) {
            failures.add(name + ": " + field.getName() + " is null");
          }
        }
      } catch (InvocationTargetException e) {
        failures.add(name + ": " + e.getCause());
      }
    }
    // The size check makes a scan that finds few or no binding classes fail instead of passing
    // with nothing checked.
    assertTrue(String.join("\n", failures), names.size() > 100 && failures.isEmpty());
  }

  /**
   * Each ImageView of the app's layout has art and each Button words (or an icon). Views of the app's own
   * classes draw what the code hands them, as does the cropper's own image, and check boxes, radios and
   * switches are marks, not buttons.
   */
  private static void checkShown(String name, View view, List<String> failures) {
    // The regex matches class names starting with android., androidx. or com.google., such as
    // android.widget.ImageView; the app's own view classes and the cropper's classes don't match,
    // so they are never checked themselves.
    boolean platform = view.getClass().getName().matches("(android|androidx|com\\.google)\\..*");
    if (platform && view instanceof ImageView && ((ImageView) view).getDrawable() == null) {
      failures.add(name + ": " + idOf(view) + " has no art");
    }
    // CompoundButton subclasses are skipped, and a MaterialButton with an icon passes even with
    // empty text.
    if (platform && view instanceof Button && !(view instanceof CompoundButton)
        && ((Button) view).getText().length() == 0
        && !(view instanceof MaterialButton && ((MaterialButton) view).getIcon() != null)) {
      failures.add(name + ": " + idOf(view) + " has no words");
    }
    // Children of a CropImageView are not visited at all.
    if (view instanceof ViewGroup && !(view instanceof CropImageView)) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        checkShown(name, ((ViewGroup) view).getChildAt(i), failures);
      }
    }
  }

  private static String idOf(View view) {
    try {
      // A view with no id, or an id with no resource entry, makes this throw
      // Resources.NotFoundException, a RuntimeException, and the view's simple class name is
      // reported instead.
      return view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return view.getClass().getSimpleName();
    }
  }

  private static ViewBinding inflate(Class<?> type, LayoutInflater inflater, ViewGroup parent)
      throws ReflectiveOperationException {
    try {
      // The three-argument form is called with attachToParent false, so the root is inflated
      // against the parent's layout params but not added to it.
      Method m = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
      return (ViewBinding) m.invoke(null, inflater, parent, false);
    } catch (NoSuchMethodException e) {
      // A <merge> layout: it can only be inflated into its parent.
      Method m = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
      return (ViewBinding) m.invoke(null, inflater, parent);
    }
  }

  private static List<String> bindingClasses() throws IOException {
    // The path is relative to the working directory, so the test has to run from the module's
    // root.
    Path classes = Paths.get("target/classes");
    try (Stream<Path> files = Files.walk(classes)) {
      // For example com/x/databinding/FooBinding.class becomes com.x.databinding.FooBinding; \w
      // excludes '$', so nested classes are left out, and both the pattern and the replace expect
      // '/' separators in the relative path.
      return files.map(p -> classes.relativize(p).toString())
          .filter(p -> p.matches(".*/databinding/\\w+Binding\\.class"))
          .map(p -> p.substring(0, p.length() - ".class".length()).replace('/', '.'))
          .sorted()
          .collect(Collectors.toList());
    }
  }
}
