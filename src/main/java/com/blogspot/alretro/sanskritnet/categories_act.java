/*
 * Loads every document in the Categories collection into a list, keeping the document ids in
 * categoryIds at the same positions as the names shown. A tap uses its row position to look up the
 * id, then reads Categories/{id}/sets. The ids of those set documents go to the grid through
 * Grideadapter, together with the category id. Both reads are one-off gets, so nothing updates
 * when the data changes.
 */
package com.blogspot.alretro.sanskritnet;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

// Quiz categories (Categories/{id}, field "name"); a chosen one shows its sets (Categories/{id}/sets/{setId})
public class categories_act extends AppCompatActivity {
    private FirebaseFirestore firestore;
    /**
     * Filled once, by the first read; entry i belongs to row i of the category list.
     */
    private final List<String> categoryIds = new ArrayList<>();
    private GridView setGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        firestore = FirebaseFirestore.getInstance();
        ListView categoryList = findViewById(R.id.categoryList);
        setGrid = findViewById(R.id.setGrid);
        firestore.collection("Categories").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    List<String> names = new ArrayList<>();
                    // Ids and names are added in the same loop so their positions stay aligned; a
                    // document with no name field adds null to names.
                    for (QueryDocumentSnapshot snapshot : task.getResult()) {
                        categoryIds.add(snapshot.getId());
                        names.add(snapshot.getString("name"));
                    }
                    categoryList.setAdapter(new ArrayAdapter<>(categories_act.this, android.R.layout.simple_list_item_1, names));
                }
            }
        });
        // The listener is attached before the read finishes, but the list has no rows until then,
        // so a click never finds categoryIds empty.
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showSets(categoryIds.get(position));
            }
        });
    }

    private void showSets(String category) {
        firestore.collection("Categories").document(category).collection("sets").get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        // If the read fails, the grid keeps showing the sets of the category that
                        // was chosen before.
                        if (task.isSuccessful()) {
                            List<String> sets = new ArrayList<>();
                            for (QueryDocumentSnapshot snapshot : task.getResult()) {
                                // Only the document ids become grid entries; the fields of the set
                                // documents are not read.
                                sets.add(snapshot.getId());
                            }
                            // A new adapter replaces the old one, so the grid shows only the sets
                            // of the category just chosen.
                            setGrid.setAdapter(new Grideadapter(sets, category));
                        }
                    }
                });
    }
}
