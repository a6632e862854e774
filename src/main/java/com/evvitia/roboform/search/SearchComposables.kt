package com.evvitia.roboform.search

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evvitia.roboform.R
import com.evvitia.roboform.listableitems.SearchItem
import com.evvitia.roboform.main.ui.SearchViewModel
import unnamed.SearchIn

/**
 * The search screen's content, in plain Compose: a back button and the query field, the search
 * tabs (which item types to search), and the list of found items. A tap opens an item, a long press
 * shows its context menu.
 */
@Composable
fun SearchScreen(viewModel: SearchViewModel, tabs: List<SearchIn>) {
    val query by viewModel.query.collectAsState()
    val results by viewModel.results.collectAsState()
    val loading by viewModel.loading.collectAsState()
    var selectedTab by remember { mutableIntStateOf(0) }
    MaterialTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize().padding(top = 24.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { viewModel.onBack() }) { Text("\u2190") }
                    TextField(
                        value = query,
                        onValueChange = { viewModel.matchesModel(it) },
                        placeholder = { Text(stringResource(R.string.search_hint)) },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                if (tabs.isNotEmpty()) {
                    ScrollableTabRow(selectedTabIndex = selectedTab) {
                        tabs.forEachIndexed { index, tab ->
                            Tab(selected = index == selectedTab, onClick = {
                                selectedTab = index
                                @Suppress("UNCHECKED_CAST")
                                viewModel.selectTypes(tab.types as List<com.evvitia.lib_util.data.FileType>)
                            }, text = { Text(tab.title) })
                        }
                    }
                }
                if (!loading && query.isNotEmpty() && results.isEmpty()) {
                    Text(stringResource(R.string.search_result_nothing), modifier = Modifier.padding(16.dp))
                }
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(results) { item ->
                        SearchResultRow(item, { viewModel.onItemClick(item) }, { viewModel.onItemLongClick(item) })
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}

/** One found item: its name and, below it, its path or URL. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchResultRow(item: SearchItem, onClick: () -> Unit, onLongClick: () -> Unit) {
    val file = item.file
    val name = file?.getDisplayName() ?: item.name.orEmpty()
    val path = file?.getPath() ?: item.path.orEmpty()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(name, style = MaterialTheme.typography.bodyLarge)
        Text(path, style = MaterialTheme.typography.bodySmall)
    }
}
