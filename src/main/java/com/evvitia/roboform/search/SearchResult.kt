/*
 * Pairs the items found with the params that produced them.
 */
package com.evvitia.roboform.search

import com.evvitia.roboform.listableitems.SearchItem

class SearchResult(private val params: SearchParams, val items: List<SearchItem>)
