/*
 * Binds a keyboard layout's child views into typed fields. bind looks up each required
 * KeyboardSymbol child of a given root by resource ID, in a fixed order, and fails on the first
 * one that is absent. Only the root and five of the found views are kept in the new instance:
 * firstSymbol, secondSymbol, the shift and space keys, and thirdSymbol. The other lookups only
 * decide whether binding succeeds. getRoot hands back the root, so callers can attach or inspect
 * the whole layout.
 */
package app.core;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldano.presentation.trainings.common.viewpager.items.constructor_keyboard.keyboard.KeyboardSymbol;
import com.engbright.R;

public final class KeyboardBinding implements BindingRoot {
  /**
   * Also returned by getRoot. bind casts the passed root to ConstraintLayout only after every
   * child was found, so a root of another type fails with a ClassCastException rather than the
   * missing-view error.
   */
  public final ConstraintLayout rootView;

  public final KeyboardSymbol firstSymbol;

  public final KeyboardSymbol secondSymbol;

  /**
   * Holds the view found under R.id.shift, not one with an ID matching this field name; likewise
   * spaceKey holds the R.id.space view.
   */
  public final KeyboardSymbol shiftKey;

  public final KeyboardSymbol spaceKey;

  public final KeyboardSymbol thirdSymbol;

  /**
   * Stores the given views as they are, with no null checks. bind is the path that guarantees each
   * argument was actually found.
   */
  public KeyboardBinding(ConstraintLayout rootView, KeyboardSymbol firstSymbol,
      KeyboardSymbol secondSymbol, KeyboardSymbol shiftKey,
      KeyboardSymbol spaceKey, KeyboardSymbol thirdSymbol) {
    this.rootView = rootView;
    this.firstSymbol = firstSymbol;
    this.secondSymbol = secondSymbol;
    this.shiftKey = shiftKey;
    this.spaceKey = spaceKey;
    this.thirdSymbol = thirdSymbol;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Sets id just before each lookup, so when a lookup returns null the break leaves id naming the
   * first missing view. Example: if every child up to R.id.delete is present but that one is
   * absent, the message names R.id.delete's resource and no later ID is queried.
   */
  public static KeyboardBinding bind(View rootView) {
    int id;
    // Labeled block: a normal run returns from inside it, so the code after it runs only when a
    // break reports a missing view.
    missingId: {
      id = R.id.a;
      // The cast assumes the found view is a KeyboardSymbol; a view of another class under this ID
      // throws ClassCastException instead of the missing-view error.
      KeyboardSymbol a = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.a);
      if (a == null) {
        break missingId;
      }
      id = R.id.b;
      KeyboardSymbol b = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.b);
      if (b == null) {
        break missingId;
      }
      id = R.id.c;
      KeyboardSymbol c = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.c);
      if (c == null) {
        break missingId;
      }
      id = R.id.d;
      KeyboardSymbol d = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.d);
      if (d == null) {
        break missingId;
      }
      id = R.id.delete;
      KeyboardSymbol delete = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.delete);
      if (delete == null) {
        break missingId;
      }
      id = R.id.e;
      KeyboardSymbol e = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.e);
      if (e == null) {
        break missingId;
      }
      id = R.id.f;
      KeyboardSymbol f = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.f);
      if (f == null) {
        break missingId;
      }
      // One of the five children kept in the binding; the lookups around it only need to succeed.
      id = R.id.firstSymbol;
      KeyboardSymbol firstSymbol = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.firstSymbol);
      if (firstSymbol == null) {
        break missingId;
      }
      id = R.id.g;
      KeyboardSymbol g = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.g);
      if (g == null) {
        break missingId;
      }
      id = R.id.h;
      KeyboardSymbol h = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.h);
      if (h == null) {
        break missingId;
      }
      id = R.id.i;
      KeyboardSymbol i = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.i);
      if (i == null) {
        break missingId;
      }
      id = R.id.j;
      KeyboardSymbol j = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.j);
      if (j == null) {
        break missingId;
      }
      id = R.id.k;
      KeyboardSymbol k = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.k);
      if (k == null) {
        break missingId;
      }
      id = R.id.l;
      KeyboardSymbol l = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.l);
      if (l == null) {
        break missingId;
      }
      id = R.id.m;
      KeyboardSymbol m = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.m);
      if (m == null) {
        break missingId;
      }
      id = R.id.n;
      KeyboardSymbol n = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.n);
      if (n == null) {
        break missingId;
      }
      id = R.id.o;
      KeyboardSymbol o = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.o);
      if (o == null) {
        break missingId;
      }
      id = R.id.p;
      KeyboardSymbol p = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.p);
      if (p == null) {
        break missingId;
      }
      id = R.id.q;
      KeyboardSymbol q = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.q);
      if (q == null) {
        break missingId;
      }
      id = R.id.r;
      KeyboardSymbol r = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.r);
      if (r == null) {
        break missingId;
      }
      id = R.id.s;
      KeyboardSymbol s = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.s);
      if (s == null) {
        break missingId;
      }
      id = R.id.secondSymbol;
      KeyboardSymbol secondSymbol = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.secondSymbol);
      if (secondSymbol == null) {
        break missingId;
      }
      id = R.id.shift;
      KeyboardSymbol shift = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.shift);
      if (shift == null) {
        break missingId;
      }
      id = R.id.space;
      KeyboardSymbol space = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.space);
      if (space == null) {
        break missingId;
      }
      id = R.id.t;
      KeyboardSymbol t = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.t);
      if (t == null) {
        break missingId;
      }
      id = R.id.thirdSymbol;
      KeyboardSymbol thirdSymbol = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.thirdSymbol);
      if (thirdSymbol == null) {
        break missingId;
      }
      id = R.id.u;
      KeyboardSymbol u = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.u);
      if (u == null) {
        break missingId;
      }
      id = R.id.v;
      KeyboardSymbol v = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.v);
      if (v == null) {
        break missingId;
      }
      id = R.id.w;
      KeyboardSymbol w = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.w);
      if (w == null) {
        break missingId;
      }
      id = R.id.x;
      KeyboardSymbol x = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.x);
      if (x == null) {
        break missingId;
      }
      id = R.id.y;
      KeyboardSymbol y = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.y);
      if (y == null) {
        break missingId;
      }
      id = R.id.z;
      KeyboardSymbol z = (KeyboardSymbol) ViewBindings.findChildViewById(rootView, R.id.z);
      if (z == null) {
        break missingId;
      }

      // shift and space go into the shiftKey and spaceKey parameters; the other found views are
      // not retained.
      return new KeyboardBinding((ConstraintLayout) rootView, firstSymbol, secondSymbol, shift, space, thirdSymbol);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException, so callers see a runtime failure rather than
    // an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
