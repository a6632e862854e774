package unnamed;

final class KeyedNodeElement extends  dl4{
    public final EventEmitter key;
    public final SessionFactory binder;

    public KeyedNodeElement(EventEmitter key, SessionFactory binder){
        this.key = key;
        this.binder = binder;
    }

    @Override
    public final boolean equals(Object other){
        if(this == other)return true;
        if(!(other instanceof KeyedNodeElement))return false;
        KeyedNodeElement originalThis = (KeyedNodeElement) other;
        // Equality rests on key and binder only, each compared through
        // kotlin.jvm.internal.Intrinsics.areEqual; hashCode combines
        // the same two fields, so both methods must change together.
        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.key, originalThis.key))return  false;
        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.binder, originalThis.binder))return false;
        return true;
    }

    @Override
    public final int hashCode(){
        // A null key or binder throws NullPointerException here.
        int result = this.key.hashCode();
        return (result * 31) + this.binder.hashCode();
    }

    // Creates the node and attaches a freshly created model to it.
    @Override
    public final zk4 i(){
        NodeModel vm = this.binder.create(this.key);
        ViewModelHolder holder = new ViewModelHolder();
        holder.viewModel = vm;
        holder.attach(vm);
        return holder;
    }

    // Detaches the node's current model and attaches a freshly created one.
    @Override
    public final void j(zk4 modifierNode){
        // modifierNode must be a ViewModelHolder, as i() returns; any other node type fails this
        // cast.
        ViewModelHolder viewModelHolder = (ViewModelHolder)modifierNode;
        NodeModel newModel = this.binder.create(this.key);
        // The replacement is created before the old model is detached, and the field is reassigned
        // before the new model is attached.
        viewModelHolder.detach(viewModelHolder.viewModel);
        viewModelHolder.viewModel = newModel;
        viewModelHolder.attach(newModel);
    }
}
