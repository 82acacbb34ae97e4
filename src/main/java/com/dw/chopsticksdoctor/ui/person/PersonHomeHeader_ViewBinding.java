/*
 * Connects a PersonHomeHeader to its header layout. The constructor finds four text views and two
 * clickable rows by id and stores them in the target's fields. It gives both rows a debounced
 * listener that calls target.onViewClicked. The two rows are also kept in private fields, so that
 * unbind can clear the target's fields and then detach both listeners. Lookups are required, so a
 * missing id or wrong type throws during binding. unbind may run only once and throws if it is
 * called again.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

/**
 * Generic over PersonHomeHeader subclasses so the same binding fits them.
 */
public class PersonHomeHeader_ViewBinding<T extends PersonHomeHeader> implements Unbinder {
  protected T target;

  private View linearIntentionView;

  private View linearBelongsView;

  /**
   * The title views are bound but never written in PersonHomeHeader; only the number views change
   * in setData.
   */
  public PersonHomeHeader_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvIntentionTitle = Utils.findRequiredViewAsType(source, R.id.person_tv_intentionTitle, "field 'tvIntentionTitle'", TextView.class);
    target.tvIntentionNumber = Utils.findRequiredViewAsType(source, R.id.person_tv_intentionNumber, "field 'tvIntentionNumber'", TextView.class);
    // Fetched as a plain view first, then cast. The uncast reference is saved for unbind.
    view = Utils.findRequiredView(source, R.id.person_linear_intention, "field 'linearIntention' and method 'onViewClicked'");
    target.linearIntention = Utils.castView(view, R.id.person_linear_intention, "field 'linearIntention'", LinearLayout.class);
    linearIntentionView = view;
    // Debounced, so a quick double tap opens PersonListActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBelongsTitle = Utils.findRequiredViewAsType(source, R.id.person_tv_belongsTitle, "field 'tvBelongsTitle'", TextView.class);
    target.tvBelongsNumber = Utils.findRequiredViewAsType(source, R.id.person_tv_belongsNumber, "field 'tvBelongsNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_linear_belongs, "field 'linearBelongs' and method 'onViewClicked'");
    target.linearBelongs = Utils.castView(view, R.id.person_linear_belongs, "field 'linearBelongs'", LinearLayout.class);
    linearBelongsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Order: the target's fields are nulled, the two listeners are removed, and then target is
   * cleared to mark the bindings as gone.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here before touching the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIntentionTitle = null;
    target.tvIntentionNumber = null;
    target.linearIntention = null;
    target.tvBelongsTitle = null;
    target.tvBelongsNumber = null;
    target.linearBelongs = null;

    // Dropping the listeners removes their reference to target from the header views.
    linearIntentionView.setOnClickListener(null);
    linearIntentionView = null;
    linearBelongsView.setOnClickListener(null);
    linearBelongsView = null;
    // After this, any unbind call throws IllegalStateException.
    this.target = null;
  }
}
