// Stand-in for the toLiveData extension of androidx.paging:paging-runtime-ktx 2.1.2: that artifact is
// not served by any registry here. Builds the LiveData with paging-runtime's LivePagedListBuilder.
package androidx.paging

import androidx.lifecycle.LiveData

fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(
    config: PagedList.Config,
    boundaryCallback: PagedList.BoundaryCallback<Value>? = null
): LiveData<PagedList<Value>> =
    LivePagedListBuilder(this, config)
        .setBoundaryCallback(boundaryCallback)
        .build()
