package com.drabetro.client.ui.imagepreview

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drabetro.client.R
import com.drabetro.client.base.BaseMvpActivity
import com.drabetro.client.data.model.NewsDetailEntity
import com.drabetro.client.data.model.PbVoiceEntity
import com.drabetro.client.data.model.TaskTip
import com.drabetro.client.databinding.ActivityImagePreviewBinding
import com.drabetro.client.ui.article.ManuscriptDetailContract
import com.drabetro.client.ui.article.ManuscriptDetailPresenter
import com.drabetro.client.utils.CustomToastUtils
import com.drabetro.client.utils.PermissionDescDialogUtils
import com.drabetro.common.PathUtils
import com.drabetro.common.StringUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

import xyz.doikki.videoplayer.player.VideoView

/**
 * Full-screen pager over a list of image urls passed in the launching intent, with a page counter,
 * close buttons and a download button that asks for storage permission and then saves the shown
 * image; it takes the manuscript-detail presenter and view contract but never calls the presenter.
 */
class ImagePreviewActivity :
      BaseMvpActivity<ActivityImagePreviewBinding, ManuscriptDetailContract.IManuscriptDetailPresenter>()
      , ManuscriptDetailContract.IManuscriptDetailView, EasyPermissions.PermissionCallbacks {
    /**
     * Start page index from the intent, used only when no current url was passed.
     */
    private var position = 0;
    /**
     * Url of the page on screen; it picks the first page to show and is the image that a download
     * saves.
     */
    private var current: String = "";
    private lateinit var adapter: ImagePreviewAdapter
    /**
     * Optional thumbnail urls handed to the adapter with the full urls; an empty list when the
     * intent has none.
     */
    private lateinit var thumbs: ArrayList<String>
    private lateinit var urls: ArrayList<String>
    /**
     * Last video view found on a selected page, kept so onDestroy can release it.
     */
    private var videoView: VideoView? = null

    override fun initData() {
        super.initData()
        if (intent != null) {

            position = intent.getIntExtra("position", 0)
            current = intent.getStringExtra("current") ?: ""

            // The urls extra is read without a fallback, unlike thumbs below.
            urls = intent.getStringArrayListExtra("urls") as ArrayList<String>


            // A missing thumbs extra becomes an empty list, so the lateinit field is always set
            // whenever the intent is present.
            if (intent.getStringArrayListExtra("thumbs") != null) {
                thumbs = intent.getStringArrayListExtra("thumbs") as ArrayList<String>
            } else {
                thumbs = ArrayList<String>()
            }
        }
    }

    override fun afterInitView() {
        super.afterInitView()
        // With no urls the adapter and listeners are never set up; onBackPressed checks for that.
        if (urls.size == 0) return
        adapter = ImagePreviewAdapter(this@ImagePreviewActivity, urls, thumbs)
        viewBinding.photoViewPager.adapter = adapter
        // The total is shown as "/n" beside the current-page text, so three urls read as "1" and
        // "/3".
        viewBinding.tvTotalSize.text = "/" + urls.size
        if (!StringUtils.isEmpty(current)) {

            // Linear search for the first url equal to current; with urls [a, b, c] and current
            // "b" the pager jumps to index 1 and the counter reads "2". If nothing matches, the
            // pager keeps its default page and the counter text is not set here.
            for (i in urls.indices) {
                if (StringUtils.isEqual(current, urls[i])) {
                    viewBinding.photoViewPager.setCurrentItem(i, false);
                    adapter.setCurrentPosition(i)
                    viewBinding.tvCurrentSize.setText("${i + 1}")
                    break

                }
            }
        } else {

            // Without a current url the start index is used as given, and only the close button is
            // shown: download and back are hidden, so saving is only offered when a current url
            // was passed.
            viewBinding.photoViewPager.setCurrentItem(position, false);
            viewBinding.tvCurrentSize.setText("${position + 1}")
            adapter.setCurrentPosition(position)
            viewBinding.ivClose.visibility = View.VISIBLE
            viewBinding.ivDownload.visibility = View.GONE
            viewBinding.ivBack.visibility = View.GONE
        }
        viewBinding.ivBack.setOnClickListener {
            finish()
        }

        viewBinding.ivClose.setOnClickListener {
            finish()
        }
        viewBinding.ivDownload.setOnClickListener {
            checkPermission()
        }
        // Page changes keep the counter, the adapter position, current and videoView in step with
        // the visible page; the scroll callbacks only call through to the base class.
        viewBinding.photoViewPager.registerOnPageChangeCallback(object :
              ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabSelection(position)
            }

            override fun onPageScrolled(
                  position: Int,
                  positionOffset: Float,
                  positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

        })
    }


    /**
     * The presenter is created by the base class through this method, but nothing in this class
     * calls it.
     */
    override fun createPresenter(): ManuscriptDetailContract.IManuscriptDetailPresenter {
        return ManuscriptDetailPresenter(activity)
    }

    override fun initStatusBar() {

    }

    /**
     * Always reports no network, whatever the real state.
     */
    override fun isNetworkConnected(): Boolean {
        return false

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * Runs on every page selection. It sets the counter and the adapter position, then rebinds all
     * bound pages so they see the new position.
     */
    fun updateTabSelection(position: Int) {
        viewBinding.tvCurrentSize.setText("${position + 1}")
        adapter.setCurrentPosition(position)

        adapter.notifyDataSetChanged()

        // Keeping current in step here is what makes the download button save the page on screen
        // rather than the one first opened.
        current = urls[position];
        // The page's view may not exist yet, or may have no video view. In that case videoView
        // keeps the earlier reference, which onDestroy releases.
        val inflate = (viewBinding.photoViewPager.getChildAt(0) as? RecyclerView)
              ?.findViewHolderForAdapterPosition(position)?.itemView
        if (inflate != null) {
            inflate.findViewById<VideoView>(R.id.videoView)?.let { videoView = it }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the most recently captured video view is released; views from earlier pages are not
        // tracked.
        videoView?.release()
    }

    override fun onBackPressed() {
        if (::adapter.isInitialized) adapter.shutUP()
        super.onBackPressed()
    }

    private fun checkPermission() {

        // With permission already held the save starts at once; otherwise a description dialog is
        // shown and the system request is made with request code 100, whose result returns through
        // onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(
                    activity,
                    PermissionDescDialogUtils.getImageWritePermission()
              )
        ) {
            savePicture()
        } else {
            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(
                  activity,
                  getString(R.string.txt_permission_storage)
            )
            EasyPermissions.requestPermissions(
                  PermissionRequest.Builder(
                        this@ImagePreviewActivity, 100,
                        PermissionDescDialogUtils.getImageWritePermission()
                  )
                        .setRationale(R.string.read_write_permission)
                        .setPositiveButtonText(R.string.confirm)
                        .setNegativeButtonText(R.string.cancel)
                        .build()
            )
        }
    }

    private fun savePicture() {
        // With no image directory the save stops with a failure toast before any loading.
        val directory: String? = PathUtils.getImageDirectory(activity)
        if (TextUtils.isEmpty(directory)) {
            CustomToastUtils.show(activity, getString(R.string.save_fail))
            return
        }

        // The file name is the current time in milliseconds, so each save writes a new file unless
        // two saves land in the same millisecond.
        val file = File(directory + File.separator + System.currentTimeMillis() + ".png")
        // Glide loads current as a bitmap, asynchronously, and writing happens only in
        // onResourceReady; RESOURCE disk caching keeps the decoded image for a repeat save.
        Glide.with(activity).asBitmap().load(current)
              .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(object : CustomTarget<Bitmap>() {
                  override fun onLoadCleared(placeholder: Drawable?) {

                  }

                  override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                  ) {
                      saveBitmap(file, resource)
                  }

              })
    }

    private fun saveBitmap(file: File?, bitmap: Bitmap?) {
        try {
            // The stream is closed before the media scan broadcast, so the scanner sees the
            // complete file.
            val outputStream: OutputStream = FileOutputStream(file)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.close()

            // Let the media scanner pick up the saved image
            val intent = Intent()
            intent.action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
            intent.data = Uri.fromFile(file)
            activity.sendBroadcast(intent)

            CustomToastUtils.show(activity, getString(R.string.save_success))
        } catch (e: IOException) {
            e.printStackTrace()
            // Only IOException is caught; on it the stack trace is printed and a failure toast is
            // shown.
            CustomToastUtils.show(activity, getString(R.string.save_fail))
        }
    }

    override fun onRequestPermissionsResult(
          requestCode: Int,
          permissions: Array<String>,
          grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Any grant starts the save, whatever the request code.
        savePicture()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial leads to the app settings dialog; an ordinary denial ends
        // silently and the user can press download again.
        if (EasyPermissions.somePermissionPermanentlyDenied(
                    this@ImagePreviewActivity,
                    perms
              )
        ) {
            AppSettingsDialog.Builder(activity)
                  .setTitle(R.string.file_read_write_permission)
                  .setRationale(
                        getString(R.string.txt_permission_storage)
                  ).build().show()
        }
    }

    /**
     * Presenter result callbacks required by the view contract; nothing here calls the presenter,
     * so their bodies do nothing.
     */
    override fun getPbVoiceResult(pbVoiceEntity: PbVoiceEntity?) {

    }

    override fun getDetailResult(code: Int, entity: NewsDetailEntity?) {
    }


    override fun getDetailHtmlResult(code: Int, entity: NewsDetailEntity?) {
    }

    override fun likeResult(success: Boolean, taskTip: TaskTip?) {
    }

    override fun collectResult(success: Boolean, taskTip: TaskTip?) {
    }
}
