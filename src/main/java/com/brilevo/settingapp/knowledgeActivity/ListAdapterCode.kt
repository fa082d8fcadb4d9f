package com.brilevo.settingapp.knowledgeActivity

import android.content.Context
import android.widget.ArrayAdapter

/**
 * The topic list's adapter: one row a title.
 */
class ListAdapterCode(context: Context, titles: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, titles)
