/*
 * Turns each Resource of breach data for BreachMonitoringFragment into the arguments of a
 * BreachesLoadHandler and runs it at once. The data list is copied, or replaced by an empty list
 * when null. An error whose message contains the not-permitted phrase, matched ignoring case, sets
 * a flag; the resource is passed on whole in all cases.
 */
package com.evvitia.roboform.tools.breachmonitoring.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.Resource;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class BreachMonitoringObserver implements Function1
{

    public BreachMonitoringObserver(BreachMonitoringFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value)
    {
        Resource resource;
        boolean notPermitted;
        resource = (Resource)value;
        notPermitted = false;
        List data = (List)resource.data;
        ArrayList breaches;
        if(data != null)
        {
            Collection collection = (Collection)data;
            // The handler gets its own copy, so changes to it do not touch the list held by the
            // resource.
            breaches = new ArrayList(collection);
        } else
        {
            breaches = new ArrayList();
        }
        if(resource.error != null)
        {
            String message = resource.error.getMessage();
            // A null message or any other error text leaves notPermitted false.
            if(message != null && StringsKt.contains(message, "user is not permitted to access breach mon", true))
                notPermitted = true;
        }
        BreachMonitoringFragment fragment = this.fragment;
        // The observer runs on the main thread, as the fragment's lifecycle scope would run it.
        new BreachesLoadHandler(notPermitted, breaches, fragment, resource).invoke();
        return Unit.INSTANCE;
    }

    public final BreachMonitoringFragment fragment;
}
