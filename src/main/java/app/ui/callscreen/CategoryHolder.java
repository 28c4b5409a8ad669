/*
 * Binds one category to a cell that shows its name and an image loaded by Glide. A tap navigates
 * to the category details screen and passes the category name under the key "category".
 */
package app.ui.callscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import app.recycler.base.BaseViewHolder;
import com.bridetor.colorcallscreen.activities.ColorCallScreenActivity;
import com.bridetor.colorcallscreen.api.CategoryModel;
import com.bumptech.glide.Glide;

public class CategoryHolder extends BaseViewHolder<CategoryModel> {
    private TextView titleText;
    private ImageView categoryImage;
    private View rootView;

    public CategoryHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.title);
        categoryImage = itemView.findViewById(R.id.image);
        rootView = itemView.findViewById(R.id.root);
    }

    @Override
    public void bind(final Activity activity, final CategoryModel dataModel, int position) {
        categoryImage.setVisibility(View.VISIBLE);
        titleText.setText(dataModel.categoryName);

        // Glide ties the load to the activity's lifecycle and puts the result into categoryImage.
        Glide.with(activity).load(dataModel.categoryImage).into(categoryImage);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation runs only when the host is a ColorCallScreenActivity, because it goes
                // through that activity's navController; under any other host the tap does
                // nothing.
                if (activity instanceof ColorCallScreenActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putString("category", dataModel.categoryName);
                    ((ColorCallScreenActivity) activity).navController.navigate(R.id.categoryDetailsFragment, bundle);
                }
            }
        });
    }
}
