package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.renderscript.Allocation;
import android.renderscript.BaseObj;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

import dev.tornelor.common.blur.FastBlurConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.Result;

public final class FastBlurWorkspace implements AutoCloseable {
    public Bitmap bitmap;
    public Canvas canvas;
    public Allocation inputAllocation;
    public boolean closed;
    public RenderScript renderScript;
    public Allocation outputAllocation;
    public ScriptIntrinsicBlur blurScript;
    public Integer lastColor;
    public final Paint paint = new Paint(3);
    public boolean scriptUnsupported;

    public final synchronized Bitmap blur(Context context, Bitmap bitmap, FastBlurConfig config) {
        if (this.closed) {
            return null;
        }
        int width = config.getWidth() / config.getSampling();
        int height = config.getHeight() / config.getSampling();
        if (width > 0 && height > 0) {
            Bitmap current = this.bitmap;
            if (current == null || current.getWidth() != width || (current = this.bitmap) == null || current.getHeight() != height) {
                releaseAllocations();
                Bitmap old = this.bitmap;
                if (old != null) {
                    old.recycle();
                }
                Bitmap created = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                this.bitmap = created;
                Objects.requireNonNull(created);
                this.canvas = new Canvas(created);
            }
            Bitmap scaled = this.bitmap;
            if (scaled == null) {
                return null;
            }
            scaled.eraseColor(0);
            Integer color = this.lastColor;
            if (color == null || color.intValue() != config.getColor()) {
                this.paint.setColorFilter(new PorterDuffColorFilter(config.getColor(), PorterDuff.Mode.SRC_ATOP));
                this.lastColor = Integer.valueOf(config.getColor());
            }
            Canvas canvas = this.canvas;
            canvas.save();
            try {
                canvas.scale(1.0f / config.getSampling(), 1.0f / config.getSampling());
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.paint);
            } finally {
                canvas.restore();
            }
            if (this.scriptUnsupported) {
                AppSupportUtils.blurBitmap(scaled, config.getRadius());
            } else {
                try {
                    RenderScript renderScript = this.renderScript;
                    if (renderScript == null) {
                        renderScript = RenderScript.create(context.getApplicationContext());
                        this.renderScript = renderScript;
                        renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
                    }
                    if (this.inputAllocation == null) {
                        Allocation input = Allocation.createFromBitmap(renderScript, scaled, Allocation.MipmapControl.MIPMAP_NONE, 1);
                        this.inputAllocation = input;
                        this.outputAllocation = Allocation.createTyped(renderScript, input.getType());
                        this.blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                        if (DebugFlags.enabled) {
                            Object[] messages = {"FastBlur.Workspace: allocations " + width + "" + height};
                            if (DebugFlags.enabled) {
                                Log.d("", String.valueOf(CollectionsKt.listOf(Arrays.copyOf(messages, 1))).toString());
                            }
                        }
                    } else {
                        Allocation allocation = this.inputAllocation;
                        allocation.copyFrom(scaled);
                    }
                    ScriptIntrinsicBlur script = this.blurScript;
                    script.setInput(this.inputAllocation);
                    script.setRadius(config.getRadius());
                    script.forEach(this.outputAllocation);
                    Allocation output = this.outputAllocation;
                    output.copyTo(scaled);
                } catch (RSRuntimeException e) {
                    // RenderScript is not usable here, fall back to the software blur from now on
                    releaseAllocations();
                    this.scriptUnsupported = true;
                    AppSupportUtils.blurBitmap(scaled, config.getRadius());
                }
            }
            if (scaled.getWidth() != config.getWidth() || scaled.getHeight() != config.getHeight()) {
                return Bitmap.createScaledBitmap(scaled, config.getWidth(), config.getHeight(), true);
            }
            Bitmap.Config copyConfig = scaled.getConfig();
            if (copyConfig == null) {
                copyConfig = Bitmap.Config.ARGB_8888;
            }
            return scaled.copy(copyConfig, false);
        }
        return null;
    }

    @Override // java.lang.AutoCloseable
    public final synchronized void close() {
        boolean hadResources = (this.bitmap == null && this.renderScript == null) ? false : true;
        this.closed = true;
        releaseAllocations();
        try {
            RenderScript renderScript = this.renderScript;
            if (renderScript != null) {
                renderScript.destroy();
            }
        } catch (Throwable e) {
            new Result.Failure(e);
        }
        this.renderScript = null;
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        this.bitmap = null;
        this.canvas = null;
        if (hadResources && DebugFlags.enabled) {
            Object[] messages = {"FastBlur.Workspace: closed"};
            Log.d("", String.valueOf(CollectionsKt.listOf(Arrays.copyOf(messages, 1))).toString());
        }
    }

    public final void releaseAllocations() {
        for (BaseObj baseObj : (List<BaseObj>) CollectionsKt.listOf(new BaseObj[]{this.blurScript, this.outputAllocation, this.inputAllocation})) {
            if (baseObj != null) {
                try {
                    baseObj.destroy();
                } catch (Throwable e) {
                    new Result.Failure(e);
                }
            }
        }
        this.blurScript = null;
        this.outputAllocation = null;
        this.inputAllocation = null;
    }
}
