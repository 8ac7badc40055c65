/*
 * Shows a splash screen whose progress bar follows a linear animator while ads load in the
 * background, then shows an interstitial and moves on to MainActivity. When the animation starts,
 * it requests the native and interstitial ads. Once 1900 ms have passed and the interstitial
 * request has finished, the animation jumps to 600 ms before its end. At the end, if the screen is
 * still started, the interstitial is shown and closing it opens MainActivity. onStop cancels both
 * the animator and the waiting job, and onRestart starts the animation from zero.
 */
package com.system.android.ss.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.view.animation.LinearInterpolator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.system.android.ss.FireBaseHelper
import com.system.android.ss.ad.AdPositionControl
import com.system.android.ss.ad.RequestManagers
import com.system.android.ss.ad.inter
import com.system.android.ss.ad.native
import com.system.android.ss.base.BaseActivity
import com.bear.nonoe.and.databinding.ActivitySplashBinding
import com.system.android.ss.http.GetAdWinConfig
import com.system.android.ss.http.TBA

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    override fun getBind(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    /**
     * Serves as both the animation length in ms and the progress bar maximum, so the bar's
     * progress equals the elapsed play time.
     */
    private val animationDuration = 14700L
    private var loadingAdJob: Job? = null

    /**
     * Runs from 0 to 14700 linearly, so each frame's value equals the current play time in ms.
     */
    private val launchAnimation: ValueAnimator =
        ObjectAnimator.ofInt(0, animationDuration.toInt()).apply {
            duration = animationDuration
            interpolator = LinearInterpolator()

            addUpdateListener {
                val animatedValue = it.animatedValue as Int
                binding.progressBar.progress = animatedValue
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    // cancel() in onStop also ends the animation: a screen being left shows no ad
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
                    FireBaseHelper.logEvent("bd_enter_1", null)
                    // The close action moves on only if the app is in front; otherwise the splash
                    // stays open.
                    inter.show(this@SplashActivity, AdPositionControl.loading, closeAction = {
                        if (application.isInFront()) {
                            // Keeps a second MainActivity from being stacked when one already
                            // exists.
                            if (!activityManager.isInStack(MainActivity::class.java)) {
                                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                            }
                            finish()
                        }
                    })
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }

            })

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {

                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationStart(animator: Animator) {
                    RequestManagers.request(native)

                    // Kept in a field so onStop can cancel the pending seek.
                    loadingAdJob = lifecycleScope.launch {
                        // Wait for both the minimum delay and the interstitial load
                        coroutineScope {
                            launch {
                                delay(1900L)
                            }
                            launch {
                                RequestManagers.request(inter)?.join()
                            }
                        }

                        if (isActive) {
                            if (application.isInFront()) {
                                // Seeks to 14100 so 600 ms of progress remain; if play is already
                                // at 14500, nothing changes.
                                if ((animator as ValueAnimator).currentPlayTime < (animationDuration - 600))
                                    animator.currentPlayTime = animationDuration - 600
                            }
                        }
                    }
                }
            })
        }

    override fun initViews() {
        // Matches the animator's 0 to 14700 range, so the bar fills exactly when the animation
        // ends.
        binding.progressBar.max = animationDuration.toInt()
        launchAnimation.start()
        // Runs the upload, then the config request, independently of the animation.
        lifecycleScope.launch {
            TBA.upLoadAll()
            GetAdWinConfig.send()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Restarts from 0, which fires onAnimationStart again and so requests the ads again.
        launchAnimation.start()
    }

    override fun onStop() {
        super.onStop()
        launchAnimation.cancel()
        // Stops the job before it can seek the animation while the screen is hidden.
        loadingAdJob?.cancel()
    }

    /**
     * The empty body without a super call swallows the back press, so back cannot leave the
     * splash.
     */
    override fun onBackPressed() {

    }
}
