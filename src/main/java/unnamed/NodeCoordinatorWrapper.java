package unnamed;

public final class NodeCoordinatorWrapper extends eb4 {
    public final androidx.compose.ui.node.e layoutNode;

    public NodeCoordinatorWrapper(androidx.compose.ui.node.e node) {
        super(node);
        this.layoutNode = node;
    }

    @Override
    public final int a(int i) {
        androidx.compose.ui.node.e node = layoutNode;
        androidx.compose.ui.node.d measurer = node.X0;
        androidx.compose.ui.node.k wrapper = node.v0;
        wrapper.getClass();
        eb4 coordinator = wrapper.R0();
        coordinator.getClass();
        return measurer.h(this, coordinator, i);
    }

    @Override
    public final int o(int width) {
        androidx.compose.ui.node.e node = layoutNode;
        androidx.compose.ui.node.d measurer = node.X0;
        androidx.compose.ui.node.k wrapper = node.v0;
        wrapper.getClass();
        eb4 coordinator = wrapper.R0();
        coordinator.getClass();
        return measurer.g(this, coordinator, width);
    }

    @Override
    public final int m(int height) {
        androidx.compose.ui.node.e node = layoutNode;
        androidx.compose.ui.node.d measurer = node.X0;
        androidx.compose.ui.node.k wrapper = node.v0;
        wrapper.getClass();
        eb4 coordinator = wrapper.R0();
        coordinator.getClass();
        return measurer.a(this, coordinator, height);
    }

    @Override
    public final int W(int height) {
        androidx.compose.ui.node.e node = layoutNode;
        androidx.compose.ui.node.d measurer = node.X0;
        androidx.compose.ui.node.k wrapper = node.v0;
        wrapper.getClass();
        eb4 coordinator = wrapper.R0();
        coordinator.getClass();
        return measurer.c(this, coordinator, height);
    }

    @Override
    public final AlignedSizeDelegate q(long constraints) {
        setConstraints(constraints);
        new r71(constraints);
        androidx.compose.ui.node.e node = layoutNode;
        androidx.compose.ui.node.d measurer = node.X0;
        androidx.compose.ui.node.k wrapper = node.v0;
        wrapper.getClass();
        eb4 coordinator = wrapper.R0();
        coordinator.getClass();
        AlignedSizeDelegate result = measurer.d(this, coordinator, constraints);
        eb4.I0(this, result);
        return this;
    }

    @Override
    public final int q0(BaseHolder2 alignment) {
        int aligned = ena.a(this, alignment);
        CoroutineContextHolder.g(aligned, alignment);
        return aligned;
    }
}
