/*
 * Suspends while categoriesRepo adds one category together with its map of Unsplash photos keyed
 * by string.
 */
package app.viewmodel

import com.zenvovo.phoneapp.data.model.Categories
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto

suspend fun CateogoryViewModel.addObretiaCategorie(category: Categories, photos: Map<String, UnsplashPhoto>) {
    categoriesRepo.addObretiaCategorie(category, photos)
}
