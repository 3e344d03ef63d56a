/*
 * Turns an XML upload configuration into named Strategy records and an ordered list of ControlRule
 * entries, then answers two questions for a path: which sampling rate applies and which strategy
 * applies. The XML comes from the first available of three sources: the settings' inline control
 * content, a file in the app's files directory, or an asset with the same name. parseDocument
 * hands each UploadStrategy or UploadControl section to a helper that consumes events up to that
 * section's end tag. The singleton is loaded once on first use, and reload discards the current
 * config and parses again.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class UploadController {
    /**
     * Volatile so that the double-checked getInstance sees a fully loaded controller.
     */
    private static volatile UploadController instance;
    private AbstractUsageAssist settings;
    private Map<String, Strategy> strategies;
    private ArrayList<Pair<String, ControlRule>> controls;

    static UploadController getInstance() {
        if (instance == null) {
            synchronized (UploadController.class) {
                if (instance == null) {
                    UploadController controller = new UploadController(UsageRecorder.assist);
                    // Loading happens before the instance is published, so callers never see a
                    // controller with null maps. The success result of reload is ignored here.
                    controller.reload();
                    instance = controller;
                }
            }
        }
        return instance;
    }

    private UploadController(AbstractUsageAssist settings) {
        this.settings = settings;
    }

    /**
     * Fresh maps replace the old ones before parsing, so after a failed parse the controller keeps
     * only what was read up to the error. The return value reports success as parseConfig does.
     */
    boolean reload() {
        if (UsageRecorder.isDebug()) {
            Log.i("Usage/Controller", "reset strategies & controls");
        }
        this.strategies = new HashMap<>();
        this.controls = new ArrayList<>();
        return parseConfig(this.settings);
    }

    /**
     * Returns true only when a source with content was found, parsing raised no error and a
     * "default" strategy exists.
     */
    private boolean parseConfig(AbstractUsageAssist settings) {
        InputStream contentIs = null;
        InputStream assetsIs = null;
        boolean ok = true;
        boolean hasValidRule = false;
        try {
            String content = settings.getControlContent();

            // Inline content takes precedence over any file and counts as a valid rule source.
            if (!TextUtils.isEmpty(content)) {
                contentIs = new ByteArrayInputStream(content.getBytes("utf-8"));
                hasValidRule = true;
            } else {
                //find in the app's files directory
                String filePath = settings.getControlFileName();
                File cachePatchXML = settings.getContext().getFileStreamPath(filePath);
                // File.length is also 0 for a missing file. A config read only from the asset
                // therefore leaves hasValidRule false, and the result is false even when the asset
                // parses.
                if (cachePatchXML.length() == 0) {
                    hasValidRule = false;
                } else {
                    hasValidRule = true;
                }
                // The asset is opened only when no file exists. A missing asset throws
                // FileNotFoundException, which is caught below.
                if (!cachePatchXML.exists()) {
                    //find in apk assets
                    assetsIs = settings.getContext().getAssets().open(filePath);
                    if (UsageRecorder.isDebug()) {
                        Log.i("Usage/Controller", "parser file in apk: " + assetsIs);
                    }
                } else {
                    contentIs = new FileInputStream(cachePatchXML);
                    if (UsageRecorder.isDebug()) {
                        Log.i("Usage/Controller", "parser file on disk: " + contentIs);
                    }
                }
            }


            if (contentIs != null) {
                XmlPullParser parser = Xml.newPullParser();
                InputStreamReader isReader = new InputStreamReader(contentIs);
                parser.setInput(isReader);
                ok = parseDocument(parser);
            } else if (assetsIs != null) {
                XmlPullParser parser = Xml.newPullParser();
                InputStreamReader isReader = new InputStreamReader(assetsIs);
                parser.setInput(isReader);
                ok = parseDocument(parser);
            }
        } catch (FileNotFoundException e) {
            ErrorReporter.report(e);
            hasValidRule = false;
        } catch (IOException e) {
            ErrorReporter.report(e);
            hasValidRule = false;
        } catch (XmlPullParserException e) {
            ErrorReporter.report(e);
            hasValidRule = false;
        } finally {
            // Both streams are closed in finally, and a failed close also marks the result
            // invalid.
            if (contentIs != null) {
                try {
                    contentIs.close();
                } catch (IOException e) {
                    ErrorReporter.report(e);
                    hasValidRule = false;
                }
            }
            if (assetsIs != null) {
                try {
                    assetsIs.close();
                } catch (IOException e) {
                    ErrorReporter.report(e);
                    hasValidRule = false;
                }
            }
        }

        // Without a "default" strategy the config is rejected, because getStrategyName and
        // getStrategy fall back to that name.
        if (!strategies.containsKey("default")) {
            hasValidRule = false;
        }
        return hasValidRule && ok;
    }

    /**
     * Loops until END_DOCUMENT and passes over any tag other than the two section names. A
     * NumberFormatException from the helpers' parseInt calls arrives here and stops the whole
     * parse, keeping whatever was added before it.
     */
    private boolean parseDocument(XmlPullParser parser) {
        boolean strategyParsed = true;
        boolean controlParsed = true;
        boolean ruleParsed = true;
        try {
            do {
                int type = parser.next();
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (UsageRecorder.isDebug()) {
                        Log.i("Usage/Controller", "parser name: " + parser.getName());
                    }
                    if ("UploadStrategy".equals(parser.getName())) {
                        strategyParsed = parseStrategySection(parser);
                    } else if ("UploadControl".equals(parser.getName())) {
                        controlParsed = parseControlSection(parser);
                    }
                }
                if (type == XmlPullParser.END_DOCUMENT) {
                    break;
                }
            } while (true);
        } catch (XmlPullParserException e) {
            ErrorReporter.report(e);
            ruleParsed = false;
        } catch (IOException e) {
            ErrorReporter.report(e);
            ruleParsed = false;
        } catch (NumberFormatException e) {
            ErrorReporter.report(e);
            ruleParsed = false;
        }
        return strategyParsed && controlParsed && ruleParsed;
    }

    /**
     * Reads data elements until the closing UploadControl tag or the end of the document. If
     * next() throws, reading stops.
     */
    private boolean parseControlSection(XmlPullParser parser) {
        boolean ok = true;
        int type = 0;
        do {
            try {
                type = parser.next();
            } catch (XmlPullParserException e) {
                ErrorReporter.report(e);
                ok = false;
                break;
            } catch (IOException e) {
                ErrorReporter.report(e);
                ok = false;
                break;
            }
            // Each data element becomes a rule keyed by its path attribute, which lookups treat as
            // a regular expression. Sampling defaults to 100 and strategy defaults to "default".
            // Rules keep document order, and duplicates are kept.
            if (type == XmlPullParser.START_TAG && "data".equals(parser.getName())) {
                ControlRule cutoff = new ControlRule();
                cutoff.path = parser.getAttributeValue(null, "path");
                if (parser.getAttributeValue(null, "sampling") == null) {
                    cutoff.sampling = 100;
                } else {
                    // A non-numeric sampling value throws NumberFormatException, which leaves this
                    // method and fails the whole parse in parseDocument.
                    cutoff.sampling = Integer.parseInt(parser.getAttributeValue(null, "sampling"));
                }
                cutoff.strategyName = parser.getAttributeValue(null, "strategy");
                if (cutoff.strategyName == null) {
                    cutoff.strategyName = "default";
                }
                Pair<String, ControlRule> pair = new Pair<>(cutoff.path, cutoff);
                controls.add(pair);
                if (UsageRecorder.isDebug()) {
                    Log.i("Usage/Controller", "control path: " + cutoff.path);
                    Log.i("Usage/Controller", "control sampling: " + cutoff.sampling);
                    Log.i("Usage/Controller", "control strategyName: " + cutoff.strategyName);
                }
            }
            // Stops at the section's closing tag, leaving the parser there for parseDocument's
            // next call to next().
            if (type == XmlPullParser.END_DOCUMENT
                    || (type == XmlPullParser.END_TAG && "UploadControl".equals(parser.getName()))) {
                break;
            }
        } while (true);
        return ok;
    }

    /**
     * Reads Strategy elements until the closing UploadStrategy tag or the end of the document, as
     * in parseControlSection.
     */
    private boolean parseStrategySection(XmlPullParser parser) {
        boolean ok = true;
        int type = 0;
        do {
            try {
                type = parser.next();
            } catch (XmlPullParserException e) {
                ErrorReporter.report(e);
                ok = false;
                break;
            } catch (IOException e) {
                ErrorReporter.report(e);
                ok = false;
                break;
            }
            if (type == XmlPullParser.START_TAG &&
                    "Strategy".equals(parser.getName())) {
                Strategy strategy = new Strategy();
                strategy.name = parser.getAttributeValue(null, "name");
                // Attribute values are minutes, converted to milliseconds with long arithmetic, so
                // wifi="5" gives 300,000. A missing wifi or mobile attribute makes parseInt throw
                // NumberFormatException.
                strategy.wifiInterval =
                        Integer.parseInt(parser.getAttributeValue(null, "wifi")) * (60 * 1000L);
                strategy.mobileInterval =
                        Integer.parseInt(parser.getAttributeValue(null, "mobile")) * (60 * 1000L);
                strategy.encrypt =
                        Boolean.parseBoolean(parser.getAttributeValue(null, "encrypt"));
                // An absent count is stored as -1.
                String countStr = parser.getAttributeValue(null, "count");
                if (countStr == null) {
                    strategy.count = -1;
                } else {
                    strategy.count = Integer.parseInt(countStr);
                }
                // A later Strategy with the same name replaces the earlier one.
                strategies.put(strategy.name, strategy);
                if (UsageRecorder.isDebug()) {
                    Log.i("Usage/Controller", "strategy name: " + strategy.name);
                    Log.i("Usage/Controller", "wifi interval: " + strategy.wifiInterval);
                    Log.i("Usage/Controller", "mobile interval: " + strategy.mobileInterval);
                    Log.i("Usage/Controller", "encrypt: " + strategy.encrypt);
                    Log.i("Usage/Controller", "count: " + strategy.count);
                }
            }
            if (type == XmlPullParser.END_DOCUMENT
                    || (type == XmlPullParser.END_TAG && "UploadStrategy".equals(parser.getName()))) {
                break;
            }
        } while (true);
        return ok;
    }

    /**
     * Returns the sampling of the first rule whose regex matches the entire path, or 100 when none
     * match. For example, a rule "/video/.*" matches "/video/42" but not "a/video/42". Each call
     * compiles the patterns again.
     */
    int getSamplingRate(String path) {
        ControlRule match = null;
        for (Pair<String, ControlRule> pair : this.controls) {
            if (Pattern.matches(pair.first, path)) {
                match = pair.second;
                break;
            }
        }
        return match == null ? 100 : match.sampling;
    }

    /**
     * Uses the same first-match rule as getSamplingRate and falls back to "default" when no rule
     * matches.
     */
    String getStrategyName(String path) {
        ControlRule match = null;
        for (Pair<String, ControlRule> pair : this.controls) {
            if (Pattern.matches(pair.first, path)) {
                match = pair.second;
                break;
            }
        }
        return match == null ? "default" : match.strategyName;
    }

    /**
     * Unknown names fall back to the "default" strategy. The result is null only when that
     * strategy is missing too.
     */
    Strategy getStrategy(String name) {
        Strategy result = this.strategies.get(name);
        if (result == null) {
            result = this.strategies.get("default");
        }
        return result;
    }

    /**
     * Holds one data element: a path regex, a sampling value (100 unless given) and the name of
     * the strategy it selects.
     */
    static class ControlRule {

        String path;
        int sampling;
        String strategyName;
    }

    /**
     * Intervals are held in milliseconds, and count is -1 when the attribute was absent.
     */
    static class Strategy {
        String name;
        long wifiInterval;
        long mobileInterval;
        boolean encrypt;
        long count;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Intervals are shown in whole minutes again, so 300,000 ms prints as 5.
            builder.append("strategy name: ").append(name).append(", ")
                    .append("wifi interval: ").append(wifiInterval / (60*1000)).append(", ")
                    .append("mobile interval: ").append(mobileInterval / (60*1000)).append(", ")
                    .append("encrypt: ").append(encrypt).append(", ")
                    .append("count: ").append(count);
            return builder.toString();
        }
    }

}
