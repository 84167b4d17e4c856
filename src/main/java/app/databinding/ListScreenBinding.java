package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List screen with five labels around one RecyclerView.
 */
public final class ListScreenBinding {
  public final LinearLayoutCompat root;

  public final RecyclerView recyclerView;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final AppCompatTextView fourthText;

  public final TextView fifthText;

  /**
   * Four of the five label parameters are plain TextView, so positional order alone decides which
   * view each field gets.
   */
  public ListScreenBinding(LinearLayoutCompat root, RecyclerView recyclerView,
      TextView firstText, TextView secondText, TextView thirdText,
      AppCompatTextView fourthText, TextView fifthText) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }
}
