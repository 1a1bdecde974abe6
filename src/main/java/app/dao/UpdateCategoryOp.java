package app.dao;

import com.zenvovo.phoneapp.data.model.Categories;

public final class UpdateCategoryOp implements bf.l_2 {
    public final CategoriesDaoImpl dao;
    public final Categories category;

    public UpdateCategoryOp(CategoriesDaoImpl categoriesDaoImpl, Categories categories) {
        this.dao = categoriesDaoImpl;
        this.category = categories;
    }

    @Override
    public final Object invoke(Object object) {
        b2.a_2 connection = (b2.a_2)object;
        // Uses the insert-ignore adapter, not the update adapter, so a row whose key already
        // exists is left unchanged rather than updated.
        this.dao.insertIgnoreAdapter.e(connection, this.category);
        return Oe.v_2.a;
    }
}
