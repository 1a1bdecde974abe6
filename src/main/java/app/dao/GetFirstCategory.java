package app.dao;

import com.zenvovo.phoneapp.data.model.Categories;

public final class GetFirstCategory implements bf.l_2 {
    @Override
    public final Object invoke(Object connection) {
        // With ascending datetime order and limit 1 this returns the oldest category. An empty
        // table yields null.
        b2.c_2 statement = ((b2.a_2)connection).U0("SELECT * FROM categories order by datetime limit 1");
        try {
            int autoIdIndex = Dd.a_2.j(statement, "auto_id");
            int imagesIndex = Dd.a_2.j(statement, "category_images");
            int nameIndex = Dd.a_2.j(statement, "category_name");
            int ownerIndex = Dd.a_2.j(statement, "category_owner");
            int typeIndex = Dd.a_2.j(statement, "category_type");
            int datetimeIndex = Dd.a_2.j(statement, "datetime");
            Categories category = null;
            if (statement.M0()) {
                String autoId = statement.R(autoIdIndex) ? null : statement.e0(autoIdIndex);
                String images = statement.R(imagesIndex) ? null : statement.e0(imagesIndex);
                String name = statement.R(nameIndex) ? null : statement.e0(nameIndex);
                String owner = statement.R(ownerIndex) ? null : statement.e0(ownerIndex);
                String type = null;
                if (!statement.R(typeIndex)) {
                    type = statement.e0(typeIndex);
                }
                // datetime is read without a NULL check, so a NULL value arrives as 0.
                long datetime = statement.I(datetimeIndex);
                category = new Categories(autoId, images, name, owner, type, datetime);
            }
            return category;
        }
        finally {
            statement.close();
        }
    }
}
