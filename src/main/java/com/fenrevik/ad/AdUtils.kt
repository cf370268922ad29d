/*
 * Manages files that belong to the app's storage. clearAdsCache deletes, on the IO dispatcher,
 * every file and directory under each path listed in the delete_paths resource.
 * printGoogleAdvertisingID logs the advertising ID and the limit-tracking flag.
 * sendLogAdsCacheDirInfo logs three Firebase events, one for each directory it checks. Each event
 * maps the directory's entry names, made into keys by fixFileName, to their sizes from
 * getFileInfo.
 */
package com.fenrevik.ad

import android.content.Context
import android.os.Bundle
import android.os.Environment
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenrevik.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File

@Suppress("BlockingMethodInNonBlockingContext")
suspend fun clearAdsCache(context: Context) = withContext(Dispatchers.IO) {
  // Each suffix is joined to the files path with no separator added, so each entry needs its own
  // leading slash.
  context.filesDir.absolutePath.let { prefix ->
    context.resources.getStringArray(R.array.delete_paths).map { suffix ->
      prefix + suffix
    }
  }.forEach { path ->
    File(path).walkBottomUp().forEach {
      // walkBottomUp gives children before their parent, so each directory is empty before its own
      // delete.
      File(it.toString()).delete()
    }
  }
}

fun printGoogleAdvertisingID(context: Context) {
  // getAdvertisingIdInfo blocks, so it runs off the caller's thread, and any failure is only
  // logged.
  Thread {
    try {
      val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
      Timber.d("Google Advertising ID : ${info.id}")
      Timber.d("Opt Out Flag : ${info.isLimitAdTrackingEnabled}")
    } catch (e: Exception) {
      Timber.d(e)
    }
  }.start()
}

fun sendLogAdsCacheDirInfo(applicationContext: Context) {
  val adsCachePath = applicationContext.filesDir.absolutePath
  // Example: "/data/x/files" loses its last 6 characters and becomes "/data/x".
  val rootPath = adsCachePath.take(adsCachePath.length - "/files".length)

  val adCacheDirBundle = getFileInfo(adsCachePath)
  FirebaseAnalytics.getInstance(applicationContext)
      .logEvent("ad_cache_volume", adCacheDirBundle)

  val rootDirBundle = getFileInfo(rootPath)
  FirebaseAnalytics.getInstance(applicationContext)
      .logEvent("root_dir_volume", rootDirBundle)

  // 外部ストレージ上のアプリ用ディレクトリ直下のサイズを送る
  if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
    // Example: ".../Android/data/p/files/Documents" becomes ".../Android/data/p".
    getFileInfo(
        applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString()
            .substringBeforeLast("/files/Documents")
    )
        .let {
          FirebaseAnalytics.getInstance(applicationContext)
              .logEvent("external_storage_volume", it)
        }
  }

}

private fun getFileInfo(dirPath: String): Bundle {
  return Bundle().apply {
    File(dirPath).list()?.forEach {
      // Sizes are truncated to whole mebibytes, so entries under 1 MiB log 0.
      putLong(it.fixFileName(), File("$dirPath/$it").length() / 1024 / 1024)
    }
  }
}

/**
 * Example: ".nomedia" becomes "_nomedia", then "nomedia". Only one leading underscore is removed.
 */
private fun String.fixFileName(): String {
  return this.replace(".", "_")
      .replace(":", "_")
      .replace("+", "_")
      .replace("-", "_")
      .let {
        // 先頭のアンダースコアを取り除く
        if (it.substring(0, 1) == "_") it.replaceFirst("_", "") else it
      }
      .let {
        // 40文字を超える場合は切り詰める
        if (it.length > 40) it.substring(0, 40) else it
      }
}
