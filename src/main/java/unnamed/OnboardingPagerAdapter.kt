package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * The onboarding pager's pages, endless: the last page stands again before the first and the
 * first again after the last (OnboardingPageChangeCallback jumps from those copies back to the
 * real pages once scrolling settles).
 */
class OnboardingPagerAdapter(pages: List<OnboardingPage>) : RecyclerView.Adapter<OnboardingPagerAdapter.PageHolder>() {
    @JvmField
    val pages: ArrayList<OnboardingPage> = ArrayList<OnboardingPage>(pages.size + 2).apply {
        if (pages.isNotEmpty()) {
            add(pages.last())
            addAll(pages)
            add(pages.first())
        }
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.requireViewById<ImageView>(ViewIds2.imageView)
        val text: TextView = view.requireViewById<TextView>(ViewIds2.textView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.f_onboarding_viewpager2, parent, false)
        return PageHolder(view)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = pages[position]
        holder.image.setImageResource(page.image)
        holder.text.setText(page.text)
    }

    override fun getItemCount(): Int = pages.size
}
