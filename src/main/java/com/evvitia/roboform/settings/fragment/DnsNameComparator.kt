/*
 * Orders DNS providers by name in ascending natural order for the ad-block list.
 */
package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.web.data.DnsProvider
import java.util.Comparator

class DnsNameComparator: Comparator<DnsProvider> {
    override fun compare(o1: DnsProvider, o2: DnsProvider)=compareValues(o1.name, o2.name)
}
