// Stand-in for com.fentavio.appsprize.data.storage.StorageHandle (the maker's appsprize library):
// a handle on rewards storage, holding the context and the storage provider it was made with.
package com.fentavio.appsprize.data.storage

import android.content.Context

class StorageHandle(val context: Context, val storageProvider: Any?)
