/*
 * Shows the browser history as a searchable list inside a browser tab. The search string and first
 * visible position travel under two bundle keys. They are read from the arguments in onCreate and
 * from saved state in onViewStateRestored, written by getState, and passed to update, which stores
 * the search string and refilters the adapter. The search field feeds update only while it has
 * focus, and any touch in the container collapses the web title and drops that focus. onShow
 * depends on onCreateView having built the views.
 */
package com.evvitia.roboform.web;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dataproviders.BrowserHistoryAdapter;
import com.evvitia.roboform.files_activities.BaseTabFragment;
import com.evvitia.roboform.listview.ListableItem;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class BrowserHistoryFragment extends BaseTabFragment
{
    /**
     * Filter text, empty until set from arguments, saved state or the search field.
     */
    private String searchString = "";
    /**
     * First visible item position, kept current by the scroll listener and restored when the view
     * is built and on each show.
     */
    private int scrollPosition = 0;
    private BaseRecyclerView   recyclerView;
    private BrowserHistoryAdapter adapter;
    private EditText    searchField;
    private LinearLayout container;
    private TextWatcher searchWatcher;

    public static BrowserHistoryFragment newInstance(Bundle args)
    {
        BrowserHistoryFragment fragment = new BrowserHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            // Either key may be absent; missing ones keep the field defaults.
            if (getArguments().containsKey("com.evvitia.roboform.listableitems.browserhistoryfragment.search_string"))
            {
                searchString = getArguments().getString("com.evvitia.roboform.listableitems.browserhistoryfragment.search_string");
            }
            if (getArguments().containsKey("com.evvitia.roboform.listableitems.browserhistoryfragment.scroll_position"))
            {
                scrollPosition = getArguments().getInt("com.evvitia.roboform.listableitems.browserhistoryfragment.scroll_position");
            }
        }

        setEditMode(false);
    }

    @Override
    public String getFragmentTag()
    {
        return "com.evvitia.roboform.browser_history_fargment";
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored( savedInstanceState );
        // Saved values, when present, override those read from the arguments.
        if( savedInstanceState == null ) { return; }

        if( savedInstanceState.containsKey( "com.evvitia.roboform.listableitems.browserhistoryfragment.search_string") )
        {
            searchString = savedInstanceState.getString( "com.evvitia.roboform.listableitems.browserhistoryfragment.search_string" );
        }
        if( savedInstanceState.containsKey( "com.evvitia.roboform.listableitems.browserhistoryfragment.scroll_position") )
        {
            scrollPosition = savedInstanceState.getInt( "com.evvitia.roboform.listableitems.browserhistoryfragment.scroll_position" );
        }
    }

    @Override
    public void onHide()
    {

    }

    @Override
    public void onShow()
    {
        super.onShow();

        // This bundle only carries the current values to update, which reads just the search
        // string from it.
        Bundle outState = new Bundle();
        outState.putString( "com.evvitia.roboform.listableitems.browserhistoryfragment.search_string", searchString );
        outState.putInt   ( "com.evvitia.roboform.listableitems.browserhistoryfragment.scroll_position", scrollPosition );
        // Setting the text does not refilter unless the field is focused, since the watcher is
        // attached only on focus; the update call below applies the filter instead.
        searchField.setText( searchString );
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        linearLayoutManager.scrollToPosition( scrollPosition );
        update( outState );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        // The anonymous subclass inflates the search-and-list layout into itself in its
        // initializer.
        container = new LinearLayout( getActivity() )
        {
            {
                LayoutInflater.from( getActivity() ).inflate( R.layout.search_and_recycler, this );
            }
            // Every touch passing through collapses the web title, which requires the activity to
            // be a WebBrowser, and clears the search focus.
            @Override
            public boolean onInterceptTouchEvent( MotionEvent event )
            {
                ((WebBrowser)getActivity()).getWebTitle().collapse();
                // Clearing focus runs the focus listener, which detaches the watcher and hides the
                // keyboard; interception itself is left to the default.
                searchField.clearFocus();
                return super.onInterceptTouchEvent( event );
            }
        };

        searchField = (EditText) container.findViewById( R.id.search);
        recyclerView = (BaseRecyclerView) container.findViewById( R.id.list );

        // extra bottom margin for the list on tablets
        if(Compatibility.getDeviceType(getActivity()) == Compatibility.DEVICE_TYPES.TABLET)
        {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            // 112 dp in pixels for the current density, e.g. 224 px at a density of 2.
            int pxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 112, getResources().getDisplayMetrics());
            params.setMargins(0,0,0,pxHeight);
            recyclerView.setLayoutParams(params);
            // Nested scrolling is also turned off for the list on tablets.
            recyclerView.setNestedScrollingEnabled(false);
        }


        adapter = new BrowserHistoryAdapter( getActivity(), new RecyclerItemClickListener<ListableItem>()
        {
            @Override
            public void onItemClick( ListableItem item, int position )
            {
                item.open( getActivity() );
            }
        } );
        recyclerView.setAdapter( adapter );
        recyclerView.setLayoutManager(new LinearLayoutManager( getActivity() ));

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The scroll is only recorded here and applied when the list first lays out, with the item
        // aligned to the top.
        linearLayoutManager.scrollToPositionWithOffset( scrollPosition, 0 );

        recyclerView.setLayoutManager( linearLayoutManager );
        // Long presses on the list now open the context menu built in onCreateContextMenu.
        registerForContextMenu( recyclerView );

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Tracks the top item on every scroll so onShow can return to it.
                scrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}
        });

        setupSearch();

        return container;
    }

    private void setupSearch()
    {
        // Every text change builds a filter bundle and runs update, which stores the text and
        // refilters the adapter.
        searchWatcher = new TextWatcher()
        {
            @Override
            public void afterTextChanged( Editable s ){ Tracer.trace(); }
            @Override
            public void beforeTextChanged( CharSequence s, int start,int count, int after ){ Tracer.trace(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                Tracer.trace();
                Bundle filter = new Bundle();
                filter.putString("com.evvitia.roboform.listableitems.browserhistoryfragment.search_string", s.toString());
                update( filter );
            }
        };

        searchField.setOnFocusChangeListener( new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if( hasFocus )
                {
                    // Attaching the watcher only while focused keeps programmatic setText calls
                    // from triggering filtering.
                    searchField.addTextChangedListener( searchWatcher );
                }
                else
                {
                    searchField.removeTextChangedListener( searchWatcher );
                    InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService( Context.INPUT_METHOD_SERVICE);
                    // Losing focus also hides the soft keyboard.
                    inputManager.hideSoftInputFromWindow( searchField.getWindowToken(), 0 );
                }
            }
        } );
    }

    @Override
    public boolean onContextItemSelected( MenuItem item )
    {
        ContextMenu.ContextMenuInfo menuInfo = item.getMenuInfo();

        // Without menu info the selection is not handled here; otherwise it counts as handled even
        // when no item exists at that position.
        if( menuInfo == null ){ return false; }

        int recyclerViewContextPosition = ( (BaseRecyclerView.RecyclerViewContextMenuInfo) menuInfo ).position;
        ListableItem selectedItem = (ListableItem) adapter.getItem( recyclerViewContextPosition );

        if(selectedItem  != null)
        {
            // The item carries out the action itself, given the activity and the title bar.
            selectedItem.onContextItemSelected( (ProtectedFragmentsActivity) getActivity(), item, titleBar );
        }

        return true;
    }

    @Override
    public void update(Bundle bundle)
    {
        super.update( bundle );
        // A null bundle changes nothing beyond the base class update.
        if( bundle == null ) { return; }

        if (bundle.containsKey( "com.evvitia.roboform.listableitems.browserhistoryfragment.search_string") )
        {
            searchString = bundle.getString( "com.evvitia.roboform.listableitems.browserhistoryfragment.search_string");
        }

        // Without a title bar the search string is still stored, but the title and the filter wait
        // for a later update.
        if ( titleBar == null)
        {
            return;
        }

        titleBar.setTitle( App.getContext().getResources().getString( R.string.browser_history_title ) );
        titleBar.setSubtitle("" );
        titleBar.refresh();

        adapter.filter( searchString );
        setFileState( FileState.VISIBLE_STATE );
    }


    @Override
    public void onCreateContextMenu( ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo )
    {
        // Assumes the menu info comes from BaseRecyclerView and that an item exists at that
        // position.
        int recyclerViewContextPosition = ( (BaseRecyclerView.RecyclerViewContextMenuInfo) menuInfo ).position;
        ((ListableItem) adapter.getItem( recyclerViewContextPosition )).onCreateContextMenu( menu, v, menuInfo );
    }

    @Override
    public Bundle getState()
    {
        Bundle out = new Bundle();
        out.putString( "com.evvitia.roboform.listableitems.browserhistoryfragment.search_string", searchString );
        // Before the view exists only the search string is saved; the scroll key is then absent,
        // so readers keep their current value.
        if( recyclerView != null )
        {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            out.putInt( "com.evvitia.roboform.listableitems.browserhistoryfragment.scroll_position", position );
        }
        return out;
    }
}
