/*
 * Each page is made through create, which stores its position in the fragment's arguments, so a
 * page rebuilt by the system shows the same entry. onCreateView reads that position back and picks
 * the matching item from both resource arrays.
 */
package pages;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fenrevik.R;

import databinding.TutorialFragmentBinding;

/**
 * One page of the static tutorial: the image and text at its position in tutorial_images and
 * tutorial_texts.
 */
public class TutorialPage extends Fragment {

    public static TutorialPage create(int position) {
        TutorialPage page = new TutorialPage();
        Bundle args = new Bundle();
        args.putInt("position", position);
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TutorialFragmentBinding binding = TutorialFragmentBinding.inflate(inflater, container, false);
        int position = requireArguments().getInt("position");
        // A TypedArray has to be recycled after use, so the drawable is taken out of it before
        // recycle is called.
        TypedArray images = getResources().obtainTypedArray(R.array.tutorial_images);
        binding.tutorialImage.setImageDrawable(images.getDrawable(position));
        images.recycle();
        // Both arrays need an entry at position; for example, position 2 needs at least three
        // texts, or this index throws.
        binding.tutorialText.setText(getResources().getStringArray(R.array.tutorial_texts)[position]);
        return binding.getRoot();
    }
}
