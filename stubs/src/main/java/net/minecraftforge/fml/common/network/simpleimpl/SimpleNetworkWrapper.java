// Stand-in for Forge's SimpleNetworkWrapper, for one process that holds the client and the
// integrated server: a message is written to bytes, read back into a new instance of its class and
// handled on the other side; a non-null reply goes back the same way. A message for a player who is
// not the local client is only logged.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final String name;
    private final Map<String, IMessageHandler<IMessage, IMessage>> handlers = new HashMap<>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        try {
            handlers.put(message.getName() + side, (IMessageHandler<IMessage, IMessage>) handler.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void sendToServer(IMessage message) {
        Minecraft mc = Minecraft.func_71410_x();
        deliver(message, Side.SERVER, MinecraftServer.instance.func_184103_al().func_177451_a(mc.field_71439_g.func_110124_au()));
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc != null && mc.field_71439_g != null && mc.field_71439_g.func_110124_au().equals(player.func_110124_au()))
            deliver(message, Side.CLIENT, player);
        else
            System.out.println("[" + name + "] " + message.getClass().getSimpleName() + " sent to " + player.func_70005_c_());
    }

    private void deliver(IMessage message, Side side, EntityPlayerMP player) {
        IMessageHandler<IMessage, IMessage> handler = handlers.get(message.getClass().getName() + side);
        if (handler == null)
            throw new IllegalStateException(message.getClass().getName() + " has no handler on the " + side + " side");
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        IMessage received;
        try {
            received = message.getClass().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        received.fromBytes(buf);
        IMessage reply = handler.onMessage(received, new MessageContext(player.field_71135_a, side));
        if (reply != null)
            deliver(reply, side == Side.SERVER ? Side.CLIENT : Side.SERVER, player);
    }
}
