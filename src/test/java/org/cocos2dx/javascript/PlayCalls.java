package org.cocos2dx.javascript;

import com.rennonix.sdk.base.YiUSDKHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start (not one of the tests): launches AppActivity under Robolectric and plays the game's
 * JavaScript from the file named by -Dcalls. Each line is "SDK_Method arg ..." ("" is an empty
 * string, # starts a comment); the YiUSDKHelper method is called by reflection with the words
 * converted to its parameter types, as the engine's bridge does.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayCalls {

    @Test
    public void play() throws Exception {
        GameHost.launch();
        int printed = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#"))
                continue;
            Method method = find(words[0], words.length - 1);
            Object[] args = new Object[words.length - 1];
            for (int i = 0; i < args.length; i++)
                args[i] = convert(words[i + 1], method.getParameterTypes()[i]);
            System.out.println(line.trim() + " -> " + method.invoke(null, args));

            GameHost.await(1000);
            List<String> scripts = GameHost.scripts();
            for (; printed < scripts.size(); printed++)
                System.out.println("  " + scripts.get(printed));
        }
    }

    private static Method find(String name, int argCount) throws NoSuchMethodException {
        for (Method method : YiUSDKHelper.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == argCount)
                return method;
        }
        throw new NoSuchMethodException(name + " with " + argCount + " arguments");
    }

    private static Object convert(String word, Class<?> type) {
        if (type == int.class)
            return Integer.parseInt(word);
        if (type == float.class)
            return Float.parseFloat(word);
        if (type == double.class)
            return Double.parseDouble(word);
        if (type == boolean.class)
            return Boolean.parseBoolean(word);
        return word.equals("\"\"") ? "" : word;
    }
}
