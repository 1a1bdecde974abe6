package app.backup

import android.content.Context
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.DataSource

class AssetDataSourceFactory constructor(
    private val context: Context
) : DataSource.Factory {
    override fun createDataSource(): DataSource {
        return AssetDataSource(context)
    }
}
