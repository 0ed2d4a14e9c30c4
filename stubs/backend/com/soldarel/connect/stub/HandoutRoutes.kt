// Stand-in backend (see StubBackend): the handouts shared with each child, their search, likes and favourites.
package com.soldarel.connect.stub

import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.handouts.HandoutData
import com.soldarel.connect.model.handouts.HandoutFlags
import com.soldarel.connect.model.handouts.HandoutListingResponse
import com.soldarel.connect.model.handouts.HandoutSetFavouriteRequest
import com.soldarel.connect.model.handouts.HandoutSetLikeFavouriteResponse
import com.soldarel.connect.model.handouts.HandoutSetLikeRequest
import com.soldarel.connect.model.handouts.SearchHandoutsResponse
import com.soldarel.connect.stub.StubBackend.Child
import com.soldarel.connect.stub.StubBackend.Handout

/** What the backend keeps of handouts per child (by id): the handouts shared with the child, its likes and favourites. */
class HandoutShelf {
    val shared = HashMap<String, MutableList<Handout>>()
    val liked = HashSet<Pair<String, String>>()
    val favourites = HashSet<Pair<String, String>>()

    fun of(child: Child): MutableList<Handout> = shared.getOrPut(child.id) { ArrayList() }

    fun flags(child: Child?, handout: Handout?): HandoutFlags {
        val key = (child?.id ?: "") to (handout?.id ?: "")
        return HandoutFlags(key in favourites, key in liked)
    }

    /** A feed entry's handout that is no longer shared with its child. */
    fun deleted(child: Child?, handout: Handout?): Boolean =
        child != null && handout != null && handout !in of(child)
}

/** Shares a handout with a child, as the child's doctor does; the parent's feed gets "Handout". */
fun StubBackend.shareHandout(child: Child, handout: Handout): StubBackend.Activity = synchronized(this) {
    handoutShelf.of(child).add(handout)
    addActivity(child.account, "Handout", "${handout.doctor?.let { "Dr. ${it.name}" } ?: "Your doctor"} shared a handout for ${child.name}",
        child = child, doctor = handout.doctor, handout = handout)
}

object HandoutRoutes {

    fun register(backend: StubBackend) = with(backend) {

        route("GET", "users/{user_id}/children/{child_id}/handouts") { call ->
            val child = ownChild(call, call.params["child_id"]) ?: return@route error(404, "Child not found")
            val handouts = handoutShelf.of(child).map { data(child, it) }
            ok(HandoutListingResponse(handouts.filter { it.mark_as_favourite == true }.toMutableList(), handouts.toMutableList()))
        }

        // The child's handouts whose name or category holds the search text.
        route("GET", "children/{child_id}/handouts/search") { call ->
            val child = ownChild(call, call.params["child_id"]) ?: return@route error(404, "Child not found")
            val search = call.query("search")?.trim().orEmpty()
            if (search.isEmpty()) return@route error(422, "Search text is required")
            ok(SearchHandoutsResponse(handoutShelf.of(child)
                .filter { it.name.contains(search, true) || it.category.contains(search, true) }.map { data(child, it) }))
        }

        route("DELETE", "users/{user_id}/children/{child_id}/handouts/{handout_id}") { call ->
            val child = ownChild(call, call.params["child_id"]) ?: return@route error(404, "Child not found")
            val handout = handoutShelf.of(child).firstOrNull { it.id == call.params["handout_id"] }
                ?: return@route error(404, "Handout not found")
            handoutShelf.of(child).remove(handout)
            ok(CommonResponse<Any>(null, "Handout deleted successfully"))
        }

        route("PUT", "handouts/{handout_id}/like") { call ->
            val request = call.body(HandoutSetLikeRequest::class.java)
            mark(call, request.child_id, request.mark_as_liked == true, handoutShelf.liked,
                if (request.mark_as_liked == true) "Handout liked" else "Handout unliked")
        }

        route("PUT", "handouts/{handout_id}/favourite") { call ->
            val request = call.body(HandoutSetFavouriteRequest::class.java)
            mark(call, request.child_id, request.mark_as_favourite == true, handoutShelf.favourites,
                if (request.mark_as_favourite == true) "Handout added to favourites" else "Handout removed from favourites")
        }
    }

    /** Sets or clears a child's mark on one of its handouts and answers the handout's marks. */
    private fun StubBackend.mark(call: StubBackend.Call, childId: String?, marked: Boolean, marks: MutableSet<Pair<String, String>>,
                                 message: String) = run {
        val child = ownChild(call, childId) ?: return@run error(404, "Child not found")
        val handout = handoutShelf.of(child).firstOrNull { it.id == call.params["handout_id"] }
            ?: return@run error(404, "Handout not found")
        if (marked) marks.add(child.id to handout.id) else marks.remove(child.id to handout.id)
        ok(HandoutSetLikeFavouriteResponse(message, handoutShelf.flags(child, handout)))
    }

    private fun ownChild(call: StubBackend.Call, childId: String?): Child? =
        call.session!!.account.children.firstOrNull { it.id == childId }
            ?.takeIf { call.params["user_id"] == null || call.params["user_id"] == it.account.id }

    private fun StubBackend.data(child: Child, handout: Handout): HandoutData {
        val flags = handoutShelf.flags(child, handout)
        return HandoutData(handout.id, handout.banner, handout.file, handout.type, handout.name, handout.file,
            handout.shortDescription, handout.name.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-'), handout.category,
            flags.mark_as_favourite, flags.mark_as_liked)
    }
}
