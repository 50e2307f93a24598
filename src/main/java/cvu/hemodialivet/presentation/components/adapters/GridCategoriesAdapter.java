package cvu.hemodialivet.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cvu.hemodialivet.R;
import cvu.hemodialivet.dal.models.view.CategoryModel;

import java.util.ArrayList;

/**
 * Grid adapter that turns CategoryModel items into cells with a name and an image. Each call
 * reuses convertView when one is given and otherwise inflates grid_category, then fills both views
 * from the item at that position.
 */
public class GridCategoriesAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CategoryModel> categoriesList;
    private LayoutInflater inflater;


    public GridCategoriesAdapter(Context context, ArrayList<CategoryModel> categoriesList){

        this.context = context;
        this.categoriesList = categoriesList;
    }

    @Override
    public int getCount() {
        return categoriesList.size();
    }

    /**
     * Returns the index, not the CategoryModel, so a caller has to look the model up in the list
     * by position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null){
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.grid_category,null);
        }

        TextView categoryName = convertView.findViewById(R.id.categoryName);
        ImageView categoryImageView = convertView.findViewById(R.id.categoryImageView);

        categoryName.setText(categoriesList.get(position).getName());
        // getResourceId supplies a Drawable here, because its result is passed straight to
        // setImageDrawable.
        categoryImageView.setImageDrawable(categoriesList.get(position).getResourceId());

        return convertView;
    }

}
