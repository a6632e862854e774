/*
 * Runs when the app update service connects. It turns the binder into a service interface and
 * stores it in the session held by holder. It then links the session's death recipient to that
 * service, and finally runs and clears the session's queued tasks.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class AppUpdateServiceConnection extends ServiceCallback{

    public final MultiServiceConnection holder;
    public final IBinder binder;

    public AppUpdateServiceConnection(MultiServiceConnection holder, IBinder binder){
        this.holder=holder;
        this.binder=binder;
    }

    @Override
    public final void onServiceConnected(){
        AppUpdateSession session=(AppUpdateSession)this.holder.target;
        int i=AppUpdateConstants.marker;
        IBinder serviceBinder=this.binder;
        AppUpdateServiceApi service;
        if(serviceBinder==null){
            service=null;
        }else{
            // A binder in the same process returns its own interface object; otherwise calls go
            // through AppUpdateServiceProxy.
            IInterface localInterface=serviceBinder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
            service=localInterface instanceof AppUpdateServiceApi?(AppUpdateServiceApi)localInterface:new AppUpdateServiceProxy(serviceBinder);
        }
        session.service=service;
        ExecutionPhase log=session.phase;
        log.enter("linkToDeath");
        try{
            // A failed link is logged through the session phase, and the queued tasks below still
            // run.
            session.service.asBinder().linkToDeath(session.deathRecipient, 0);
        }catch(RemoteException e){
            log.fail(e, "linkToDeath failed");
        }
        session.bound=false;
        for(Runnable runnable:session.pendingTasks){
            runnable.run();
        }
        session.pendingTasks.clear();
    }

}
