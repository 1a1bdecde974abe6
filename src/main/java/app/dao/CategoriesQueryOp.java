package app.dao;

import com.zenvovo.phoneapp.data.model.Categories;

import java.util.ArrayList;

public final class CategoriesQueryOp implements bf.l_2 {
    public final int kind;

    public CategoriesQueryOp(int kind) {
        this.kind = kind;
    }

    // Kind 0 reads the categories that have images; any other kind deactivates all profiles.
    @Override
    public final Object invoke(Object connection) {
        b2.c_2 statement;
        switch (this.kind) {
            case 0: {
                // The comparison with an empty string drops rows whose category_images is empty,
                // and in SQL also rows where it is NULL.
                statement = ((b2.a_2)connection).U0("SELECT * FROM categories where category_images <> '' order by datetime desc");
                try {
                    int autoIdIndex = Dd.a_2.j(statement, "auto_id");
                    int imagesIndex = Dd.a_2.j(statement, "category_images");
                    int nameIndex = Dd.a_2.j(statement, "category_name");
                    int ownerIndex = Dd.a_2.j(statement, "category_owner");
                    int typeIndex = Dd.a_2.j(statement, "category_type");
                    int datetimeIndex = Dd.a_2.j(statement, "datetime");
                    ArrayList<Categories> arrayList = new ArrayList<Categories>();
                    while (statement.M0()) {
                        String autoId = statement.R(autoIdIndex) ? null : statement.e0(autoIdIndex);
                        String images = statement.R(imagesIndex) ? null : statement.e0(imagesIndex);
                        String name = statement.R(nameIndex) ? null : statement.e0(nameIndex);
                        String owner = statement.R(ownerIndex) ? null : statement.e0(ownerIndex);
                        String type = statement.R(typeIndex) ? null : statement.e0(typeIndex);
                        long datetime = statement.I(datetimeIndex);
                        arrayList.add(new Categories(autoId, images, name, owner, type, datetime));
                    }
                    return arrayList;
                }
                finally {
                    statement.close();
                }
            }
        }
        // Every other kind runs a bulk update that sets active to 0 on every profile row, with no
        // WHERE clause.
        statement = ((b2.a_2)connection).U0("Update profile set active = 0");
        try {
            // An UPDATE yields no rows, so one step executes it.
            statement.M0();
            return Oe.v_2.a;
        }
        finally {
            statement.close();
        }
    }
}
