/*
 * Shows entertainment entries in a vertical list and, on creation, reads the Firestore
 * "entertainment" collection. onCreate must assign auth before calling loadQuizQuestions, which
 * reads auth.currentUser. With no signed-in user the method starts anonymous sign-in, passes its
 * completion to QuizLoadListener and returns without querying. Otherwise the query's result goes
 * through ForwardingSuccessListener to a ClickAction built with code 2, and a failure goes to a
 * ResultDispatcher built with code 3.
 */
package com.zenvovo.phoneapp.ui.activities.games

import unnamed.ClickAction
import app.ui.adapters.QuizGameAdapter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.zenvovo.phoneapp.R
import app.ui.binding.QuizAndGamesBinding
import events.ResultDispatcher
import app.quiz.ui.ForwardingSuccessListener
import app.quiz.ui.LazyProvider
import app.quiz.ui.QuizLoadListener
import utils.show

class QuizAndGamesActivity : BaseActivity() {
    companion object {
        const val defaultCode = 0x00
    }

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE mode skips locking, so
     * read it only on the main thread.
     */
    val binding: QuizAndGamesBinding
            by lazy(LazyThreadSafetyMode.NONE) { QuizAndGamesBinding.inflate(layoutInflater) }

    val questionAdapter: QuizGameAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // The cast throws ClassCastException if LazyProvider returns anything other than a
        // QuizGameAdapter.
        LazyProvider(this, 0).invoke() as QuizGameAdapter
    }

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var auth: com.google.firebase.auth.FirebaseAuth

    fun loadQuizQuestions() {
        // The loading layout is shown first, and no line in this method hides it again.
        binding.loading.loadingLayout.show()

        if (auth.currentUser == null) {
            // Registering with the activity ties the listener to this activity's lifecycle.
            auth.signInAnonymously().addOnCompleteListener(this, QuizLoadListener(this))
            return
        }

        val firestore = FirebaseFirestore.getInstance()
        val task = firestore.collection("entertainment").get()

        // Built before the query completes and captured by the success lambda below.
        val clickAction = ClickAction(this, 2)

        task
            .addOnSuccessListener(
                ForwardingSuccessListener(0) { clickAction(it) }
            ).addOnFailureListener(
                ResultDispatcher(this, 3)
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar(
            binding.toolbarLayout.toolbar,
            getString(R.string.entertainment)
        )

        auth = Firebase.auth
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@QuizAndGamesActivity)
            adapter = questionAdapter
        }

        loadQuizQuestions()
    }
}
